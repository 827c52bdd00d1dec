/*
 * Wraps the account endpoints: registration, password, profile, payout and bank details, referrals
 * and the bank lookup by IFSC code. Every method fetches the API service through
 * repository.remoteDataSource and returns its Observable as it is.
 */
package app.mobile.core.usecase;

import app.data.RemoteRepository;
import com.valbelix.nbcbearing.models.BankDetail;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.ReferFriend;
import com.valbelix.nbcbearing.models.Status;

import io.reactivex.Observable;

/**
 * Registration, password, profile, bank and payout details, referrals.
 */
public final class UserRegisterUseCase {
    public final RemoteRepository repository;

    public UserRegisterUseCase(RemoteRepository repository) {
        this.repository = repository;
    }

    /**
     * As the stub server test shows, a second registration with the same contact number comes back
     * as a Status with code 400, not as an HTTP error, so callers have to check the code.
     */
    public Observable<Status> register(NbcUser user) {
        return repository.remoteDataSource.createApiService().register(user);
    }

    public Observable<Status> createIntUser(NbcUser user) {
        return repository.remoteDataSource.createApiService().createIntUser(user);
    }

    /**
     * In the password reset, the user carries three values: the user id from forgotPassword's
     * Status, the new password and the OTP.
     */
    public Observable<Status> setPassword(NbcUser user) {
        return repository.remoteDataSource.createApiService().setPassword(user);
    }

    public Observable<Status> updateProfile(NbcUser user) {
        return repository.remoteDataSource.createApiService().updateProfile(user);
    }

    public Observable<Status> updateRedemptionDetails(NbcUser user) {
        return repository.remoteDataSource.createApiService().updateRedemptionDetails(user);
    }

    public Observable<Status> updateBankDetails(NbcUser user) {
        return repository.remoteDataSource.createApiService().updateBankDetails(user);
    }

    public Observable<Status> referFriend(ReferFriend friend) {
        return repository.remoteDataSource.createApiService().referFriend(friend);
    }

    /**
     * An unknown code still arrives as a BankDetail, with an error code other than 200 and a
     * message.
     */
    public Observable<BankDetail> getBankDetailByIfsc(String ifscCode) {
        return repository.remoteDataSource.createApiService().getBankDetailByIfsc(ifscCode);
    }
}
