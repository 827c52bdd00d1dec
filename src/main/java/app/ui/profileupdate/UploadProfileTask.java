/*
 * AsyncTask that uploads the session uploader's pending profile and shop photos off the UI thread
 * and writes the returned URLs onto the given NbcUser. On success it sends that user through the
 * presenter's use case with RxJava. onPreExecute shows loading. doInBackground uploads the profile
 * photo, then the shop photo, and returns status 400 at the first failed upload. onPostExecute
 * hides loading, then either subscribes the update with the presenter's callbacks or shows an
 * error. The NbcUser passed in is changed in place.
 */
package app.ui.profileupdate;

import android.os.AsyncTask;

import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.ui.components.nbc.updateProfile.UpdateProfilePresenter;

import app.common.Extensions;
import app.common.FileHelper;
import app.common.UserSession;
import app.mobile.core.usecase.UserRegisterUseCase;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class UploadProfileTask extends AsyncTask<Void, Void, com.valbelix.nbcbearing.models.Status> {
    public final UpdateProfilePresenter presenter;
    public final NbcUser user;

    @Override
    public com.valbelix.nbcbearing.models.Status doInBackground(Void... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        File userPhotoFile = UserSession.getFileUploader().getUserPhotoFile();
        // A missing photo is skipped, so with no photos the task still returns 200 and the profile
        // update runs.
        if (userPhotoFile != null) {
            String profilePhotoUrl = FileHelper.uploadFile(userPhotoFile, "PROFILE", "");
            // A null or empty URL counts as failure. Because the profile photo goes first, a later
            // shop photo failure leaves the profile URL already set on user.
            if (profilePhotoUrl == null || profilePhotoUrl.length() == 0) {
                return new com.valbelix.nbcbearing.models.Status(400, "Failed");
            }
            this.user.setProfilePhoto(profilePhotoUrl);
        }
        File shopPhotoFile = UserSession.getFileUploader().getShopPhotoFile();
        if (shopPhotoFile != null) {
            String garagePhotoUrl = FileHelper.uploadFile(shopPhotoFile, "GARAGE_PHOTO", "");
            if (garagePhotoUrl == null || garagePhotoUrl.length() == 0) {
                return new com.valbelix.nbcbearing.models.Status(400, "Failed");
            }
            this.user.setGaragePhoto(garagePhotoUrl);
        }
        // onPostExecute treats only code 200 as success.
        return new com.valbelix.nbcbearing.models.Status(200, "SUCCESS");
    }

    @Override
    public void onPostExecute(com.valbelix.nbcbearing.models.Status status) {
        UpdateProfileView view = this.presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
        // doInBackground never returns null, so this check passes for any status it produces.
        Intrinsics.checkNotNull(status);
        if (status.getCode() == 200) {
            CompositeDisposable disposables = this.presenter.disposables;
            // With no disposables on the presenter, nothing is sent and no error is shown,
            // although loading is already hidden.
            if (disposables != null) {
                UserRegisterUseCase useCase = this.presenter.userRegisterUseCase;
                // send the updated profile and route the result back to the presenter
                disposables.add(Extensions.applySchedulers(useCase.updateProfile(this.user))
                        .doOnSubscribe(disposable -> UpdateProfilePresenter.onSubscribe(this.presenter, disposable))
                        .doFinally(() -> UpdateProfilePresenter.onFinally(this.presenter))
                        .subscribe(result -> UpdateProfilePresenter.onStatusReceived(this.presenter, result),
                                error -> UpdateProfilePresenter.onStatusError(this.presenter, error)));
            }
            // The return keeps the error message below for non-200 results only.
            return;
        }
        view = this.presenter.getView();
        if (view != null) {
            view.showError("File upload issue");
        }
    }

    /**
     * The presenter must be non-null, since every callback dereferences it; its view may be null
     * and is checked each time.
     */
    public UploadProfileTask(UpdateProfilePresenter updateProfilePresenter, NbcUser nbcUser) {
        this.presenter = updateProfilePresenter;
        this.user = nbcUser;
    }

    @Override
    public void onPreExecute() {
        UpdateProfileView view = this.presenter.getView();
        if (view != null) {
            view.showLoading();
        }
        // Runs on the UI thread before doInBackground starts.
        super.onPreExecute();
    }
}
