/*
 * Holds one set of bank account details together with an error code and message, all as public
 * nullable fields with matching getters and setters. Each setter only stores its argument, so
 * nothing keeps related fields in step: bankName, branch and bankNameAndBranch are separate
 * values, and so are accountType and accountTypePos.
 */
package com.valbelix.nbcbearing.models;

public final class BankDetail {
    public String accountType;
    /**
     * Kept apart from accountType, so changing one does not change the other, and any code that
     * relies on them agreeing must set both.
     */
    public Integer accountTypePos;
    public String bankAccHolderName;
    public String bankAccNo;
    public Integer bankId;
    public String bankName;
    /**
     * Not built from bankName and branch; it holds whatever was last set, and it stays null until
     * then.
     */
    public String bankNameAndBranch;
    public String branch;
    /**
     * errorCode and errorMessage sit beside the account fields in the same object, so one instance
     * can carry both account data and an error state; errorCode is null, not 0, when it was never
     * set.
     */
    public Integer errorCode;
    public String errorMessage;
    public String ifscCode;
    public String panNo;
    /**
     * Stored as a String, with no format or content check here.
     */
    public String passBookFrontPhoto;

    public final String getAccountType() {
        return this.accountType;
    }

    public final Integer getAccountTypePos() {
        return this.accountTypePos;
    }

    public final String getBankAccHolderName() {
        return this.bankAccHolderName;
    }

    public final String getBankAccNo() {
        return this.bankAccNo;
    }

    public final Integer getBankId() {
        return this.bankId;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final String getBankNameAndBranch() {
        return this.bankNameAndBranch;
    }

    public final String getBranch() {
        return this.branch;
    }

    public final Integer getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final String getIfscCode() {
        return this.ifscCode;
    }

    public final String getPanNo() {
        return this.panNo;
    }

    public final String getPassBookFrontPhoto() {
        return this.passBookFrontPhoto;
    }

    public final void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public final void setAccountTypePos(Integer accountTypePos) {
        this.accountTypePos = accountTypePos;
    }

    public final void setBankAccHolderName(String bankAccHolderName) {
        this.bankAccHolderName = bankAccHolderName;
    }

    public final void setBankAccNo(String bankAccNo) {
        this.bankAccNo = bankAccNo;
    }

    public final void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final void setBankNameAndBranch(String bankNameAndBranch) {
        this.bankNameAndBranch = bankNameAndBranch;
    }

    public final void setBranch(String branch) {
        this.branch = branch;
    }

    public final void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public final void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public final void setPassBookFrontPhoto(String passBookFrontPhoto) {
        this.passBookFrontPhoto = passBookFrontPhoto;
    }
}
