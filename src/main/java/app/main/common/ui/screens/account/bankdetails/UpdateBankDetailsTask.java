/*
 * Saves bank details in two stages. On a worker thread, doInBackground uploads the picked cheque
 * photo, if there is one, and writes the stored name into the user's bank details. On the main
 * thread, onPostExecute sends the bank details for a success status. Its subscribe, finish, result
 * and error events go to the presenter's static handlers, on the io/main scheduler pair. The
 * Status built here carries only the upload outcome between the two stages; it is not a server
 * reply.
 */
package app.main.common.ui.screens.account.bankdetails;

import android.os.AsyncTask;

import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.ui.components.nbc.updateBankDetails.UpdateBankDetailsPresenter;

import app.common.Extensions;
import app.common.FileHelper;
import app.common.UserSession;
import app.ui.profile.EditProfileView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

/**
 * Like UploadProfileTask, for UpdateBankDetailsActivity: uploads a newly
 * picked cheque photo off the main thread, then sends the bank details through the presenter's
 * disposables, with the results routed to UpdateBankDetailsPresenter's handlers.
 */
public final class UpdateBankDetailsTask extends AsyncTask<Void, Void, com.valbelix.nbcbearing.models.Status> {
    /**
     * The presenter supplies the view, the disposables and the use case. The user object is
     * changed in place and then sent.
     */
    public final UpdateBankDetailsPresenter presenter;
    public final NbcUser user;

    public UpdateBankDetailsTask(UpdateBankDetailsPresenter presenter, NbcUser user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public void onPreExecute() {
        // The view may already be detached, so every view call is guarded by a null check.
        EditProfileView view = presenter.getView();
        if (view != null) {
            view.showLoading();
        }
        super.onPreExecute();
    }

    @Override
    public com.valbelix.nbcbearing.models.Status doInBackground(Void... params) {
        File chequeFile = UserSession.getFileUploader().getChequeBookPhotoFile();
        // With no new photo, the stored passbook photo name is sent unchanged.
        if (chequeFile != null) {
            String storedName = FileHelper.uploadFile(chequeFile, "CHEQUE", "");
            // The upload gives an empty name on failure. Both null and empty become the local 400
            // status.
            if (storedName == null || storedName.length() == 0) {
                return new com.valbelix.nbcbearing.models.Status(400, "Failed");
            }
            // The stored name is written before the request runs. If that request then fails, the
            // user object still holds the new photo name.
            user.getBankDetail().setPassBookFrontPhoto(storedName);
        }
        return new com.valbelix.nbcbearing.models.Status(200, "SUCCESS");
    }

    @Override
    public void onPostExecute(com.valbelix.nbcbearing.models.Status status) {
        EditProfileView view = presenter.getView();
        if (view != null) {
            view.hideLoading();
        }
        // Code 200 can only come from doInBackground above. It means either the upload succeeded
        // or there was nothing to upload.
        if (status.getCode() == 200) {
            CompositeDisposable disposables = presenter.disposables;
            // With no disposables, nothing is sent and no error is shown. The method still returns
            // below.
            if (disposables != null) {
                disposables.add(Extensions.applySchedulers(presenter.userRegisterUseCase.updateBankDetails(user))
                        .doOnSubscribe(disposable -> UpdateBankDetailsPresenter.onSubscribe(presenter, disposable))
                        .doFinally(() -> UpdateBankDetailsPresenter.onFinally(presenter))
                        .subscribe(result -> UpdateBankDetailsPresenter.onStatusReceived(presenter, result),
                                error -> UpdateBankDetailsPresenter.onStatusError(presenter, error)));
            }
            return;
        }
        // This is reached only when the upload failed.
        if (view != null) {
            view.showError("File upload issue");
        }
    }
}
