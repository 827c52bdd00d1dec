/*
 * Holds the images for an upload, one local File per image kind and, for some kinds, an OkHttp
 * MultipartBody.Part that is ready to send. Each setter only assigns its field. Nulls are stored
 * as given, and every field stays null until something sets it. The File and the Part for the same
 * image are independent fields, so setting one never fills the other. The caller must set both, in
 * any order, and keep them pointing at the same image.
 */
package com.valbelix.nbcbearing.models;

import okhttp3.MultipartBody;

import java.io.File;

public final class FileUploader {
    /**
     * Only cheque book, ID proof, shop, user, PAN card, issue and upload order images have a MultipartBody.Part
     * part. The grievance, contest, invoice and error coupon images have only a File field. These
     * parts have no getters, so code reads them through the fields.
     */
    public MultipartBody.Part chequeBookPhoto;
    /**
     * Both ID proof parts are filled through setIdProofFront and setIdProofBack, whose parameters
     * are both named idProof.
     */
    public MultipartBody.Part idProofFront;
    public MultipartBody.Part idProofBack;
    public MultipartBody.Part shopPhoto;
    public MultipartBody.Part userPhoto;
    /**
     * Written by setPanCardFront. The field name differs from the setter's spelling, so search for
     * both when renaming.
     */
    public MultipartBody.Part pandCardFront;
    public MultipartBody.Part panCardBack;
    public MultipartBody.Part issuePhoto;
    public MultipartBody.Part uploadOrder;
    /**
     * Written by setIdProofFile and read by getIdProofFileFront. Those two accessor names do not
     * mirror each other.
     */
    public File idProofFileFront;
    public File idProofBackFile;
    public File shopPhotoFile;
    public File userPhotoFile;
    /**
     * Reached through getPanCardFrontFile and setPanCardFrontFile, whose capitalisation differs
     * from this field name.
     */
    public File pancardFrontFile;
    public File panCardBackFile;
    public File issuePhotoFile;
    public File uploadOrderFile;
    public File grievancesPhoto1File;
    public File grievancesPhoto2File;
    public File grievancesPhoto3File;
    public File grievancesPhoto4File;
    public File grievancesPhoto5File;
    public File chequeBookPhotoFile;
    public File contestFirstPhotoFile;
    public File contestSecondPhotoFile;
    public File invoicePhotoFile;
    /**
     * Reached through getErrorCouponFile and setErrorCouponFile, which drop "Photo" from the field
     * name.
     */
    public File errorCouponPhotoFile;

    /**
     * This getter and the File accessors below pass the reference through unchanged and return
     * null for any image never set.
     */
    public File getPanCardBackFile() {
        return panCardBackFile;
    }

    public void setPanCardBackFile(File panCardBackFile) {
        this.panCardBackFile = panCardBackFile;
    }

    public File getChequeBookPhotoFile() {
        return chequeBookPhotoFile;
    }

    public void setChequeBookPhotoFile(File chequeBookPhotoFile) {
        this.chequeBookPhotoFile = chequeBookPhotoFile;
    }

    public File getContestFirstPhotoFile() {
        return contestFirstPhotoFile;
    }

    public void setContestFirstPhotoFile(File contestFirstPhotoFile) {
        this.contestFirstPhotoFile = contestFirstPhotoFile;
    }

    public File getContestSecondPhotoFile() {
        return contestSecondPhotoFile;
    }

    public void setContestSecondPhotoFile(File contestSecondPhotoFile) {
        this.contestSecondPhotoFile = contestSecondPhotoFile;
    }

    public File getInvoicePhotoFile() {
        return invoicePhotoFile;
    }

    public void setInvoicePhotoFile(File invoicePhotoFile) {
        this.invoicePhotoFile = invoicePhotoFile;
    }

    /**
     * Returns errorCouponPhotoFile. The accessor name and the field name differ.
     */
    public File getErrorCouponFile() {
        return errorCouponPhotoFile;
    }

    public void setErrorCouponFile(File errorCouponPhotoFile) {
        this.errorCouponPhotoFile = errorCouponPhotoFile;
    }

    public File getUserPhotoFile() {
        return userPhotoFile;
    }

    public void setUserPhotoFile(File userPhotoFile) {
        this.userPhotoFile = userPhotoFile;
    }

    public File getGrievancesPhoto1File() {
        return grievancesPhoto1File;
    }

    public void setGrievancesPhoto1File(File grievancesPhoto1File) {
        this.grievancesPhoto1File = grievancesPhoto1File;
    }

    public File getGrievancesPhoto2File() {
        return grievancesPhoto2File;
    }

    public void setGrievancesPhoto2File(File grievancesPhoto2File) {
        this.grievancesPhoto2File = grievancesPhoto2File;
    }

    public File getGrievancesPhoto3File() {
        return grievancesPhoto3File;
    }

    public void setGrievancesPhoto3File(File grievancesPhoto3File) {
        this.grievancesPhoto3File = grievancesPhoto3File;
    }

    public File getGrievancesPhoto4File() {
        return grievancesPhoto4File;
    }

    public void setGrievancesPhoto4File(File grievancesPhoto4File) {
        this.grievancesPhoto4File = grievancesPhoto4File;
    }

    public File getGrievancesPhoto5File() {
        return grievancesPhoto5File;
    }

    public void setGrievancesPhoto5File(File grievancesPhoto5File) {
        this.grievancesPhoto5File = grievancesPhoto5File;
    }

    public File getUploadOrderFile() {
        return uploadOrderFile;
    }

    public void setUploadOrderFile(File uploadOrderFile) {
        this.uploadOrderFile = uploadOrderFile;
    }

    public File getIssuePhotoFile() {
        return issuePhotoFile;
    }

    public void setIssuePhotoFile(File issuePhotoFile) {
        this.issuePhotoFile = issuePhotoFile;
    }

    public File getPanCardFrontFile() {
        return pancardFrontFile;
    }

    public void setPanCardFrontFile(File panCardFrontFile) {
        this.pancardFrontFile = panCardFrontFile;
    }

    public File getShopPhotoFile() {
        return shopPhotoFile;
    }

    public void setShopPhotoFile(File shopPhotoFile) {
        this.shopPhotoFile = shopPhotoFile;
    }

    public File getIdProofBackFile() {
        return idProofBackFile;
    }

    public void setIdProofBackFile(File idProofBackFile) {
        this.idProofBackFile = idProofBackFile;
    }

    public File getIdProofFileFront() {
        return idProofFileFront;
    }

    /**
     * Stores only the front image. The back image has its own setter, setIdProofBackFile.
     */
    public void setIdProofFile(File idProofFile) {
        idProofFileFront = idProofFile;
    }

    /**
     * Stores the part in chequeBookPhoto. The File for the same image is set separately, through
     * setChequeBookPhotoFile.
     */
    public void setChequeBook(MultipartBody.Part chequeBook) {
        this.chequeBookPhoto = chequeBook;
    }

    public void setUploadOrder(MultipartBody.Part uploadOrder) {
        this.uploadOrder = uploadOrder;
    }

    public void setPanCardBack(MultipartBody.Part panCardBack) {
        this.panCardBack = panCardBack;
    }

    /**
     * Writes pandCardFront. The File for this image goes through setPanCardFrontFile instead.
     */
    public void setPanCardFront(MultipartBody.Part panCardFront) {
        this.pandCardFront = panCardFront;
    }

    public void setShopPhoto(MultipartBody.Part shopPhoto) {
        this.shopPhoto = shopPhoto;
    }

    public void setUserPhoto(MultipartBody.Part userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setIdProofFront(MultipartBody.Part idProof) {
        this.idProofFront = idProof;
    }

    public void setIdProofBack(MultipartBody.Part idProof) {
        this.idProofBack = idProof;
    }

    public void setIssuePhoto(MultipartBody.Part issuePhoto) {
        this.issuePhoto = issuePhoto;
    }
}
