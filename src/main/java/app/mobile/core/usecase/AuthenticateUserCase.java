/*
 * Three calls to the API service through the repository's remoteDataSource: the current user, the
 * user returned for a login log, and the pop-up banners. Each method builds the service with
 * createApiService when called and returns the service's Observable unchanged. Nothing here
 * chooses threads or handles errors; the subscriber does both.
 */
package app.mobile.core.usecase;

import app.data.RemoteRepository;
import com.valbelix.nbcbearing.models.LoginLogs;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.PopUpBanner;

import io.reactivex.Observable;

import java.util.List;

/**
 * Reads the logged-in user and the home pop-up banners.
 */
public final class AuthenticateUserCase {
    public final RemoteRepository repository;

    public AuthenticateUserCase(RemoteRepository repository) {
        this.repository = repository;
    }

    public Observable<NbcUser> getUserDetails() {
        return repository.remoteDataSource.createApiService().getUserDetails();
    }

    /**
     * The LoginLogs object is sent as given, and the reply is read as the user.
     */
    public Observable<NbcUser> loginUserDetails(LoginLogs loginLogs) {
        return repository.remoteDataSource.createApiService().loginUserDetails(loginLogs);
    }

    public Observable<List<PopUpBanner>> getPopUpBanners() {
        return repository.remoteDataSource.createApiService().getPopUpBanners();
    }
}
