/*
 * Coupon and points requests, each passed unchanged to one API service method through the
 * repository's remoteDataSource. Every call takes a CouponData. Only execute returns a plain
 * Status; the rest return a CouponResponse. Threads and errors are left to the subscriber.
 */
package app.mobile.core.usecase;

import app.data.RemoteRepository;
import com.valbelix.nbcbearing.models.CouponData;
import com.valbelix.nbcbearing.models.CouponResponse;
import com.valbelix.nbcbearing.models.Status;

import io.reactivex.Observable;

/**
 * Coupons and points: guest, scanned and typed coupons, payment, QR lookup, redemption.
 */
public final class CaptureSaleCase {
    public final RemoteRepository repository;

    public CaptureSaleCase(RemoteRepository repository) {
        this.repository = repository;
    }

    public Observable<Status> execute(CouponData couponData) {
        return repository.remoteDataSource.createApiService().processGuestCoupon(couponData);
    }

    /**
     * scanCoupon and submitCoupon both call processCoupon, so they send the same request.
     */
    public Observable<CouponResponse> scanCoupon(CouponData couponData) {
        return repository.remoteDataSource.createApiService().processCoupon(couponData);
    }

    public Observable<CouponResponse> submitCoupon(CouponData couponData) {
        return repository.remoteDataSource.createApiService().processCoupon(couponData);
    }

    /**
     * Despite its name, this sends the coupon to processIntMechCoupon, not to the endpoint used by
     * scanCoupon.
     */
    public Observable<CouponResponse> submitScannedCoupon(CouponData couponData) {
        return repository.remoteDataSource.createApiService().processIntMechCoupon(couponData);
    }

    public Observable<CouponResponse> makePayment(CouponData couponData) {
        return repository.remoteDataSource.createApiService().makePayment(couponData);
    }

    public Observable<CouponResponse> scanQr(CouponData couponData) {
        return repository.remoteDataSource.createApiService().scanQr(couponData);
    }

    public Observable<CouponResponse> redeemPoints(CouponData couponData) {
        return repository.remoteDataSource.createApiService().redeemPoints(couponData);
    }
}
