/*
 * Encodes the registration photos off the main thread, then sends the user either as a new
 * registration or as updated redemption details. onPreExecute shows loading. doInBackground
 * encodes the cheque photo and the ID-proof front photo into the NbcUser and returns Status 200 or
 * 400. onPostExecute hides loading and, on 200, starts the request chosen by the register flag. On
 * 400 it shows "File upload issue".
 */
package app.ui.registration;

import android.os.AsyncTask;

import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.ui.components.nbc.registration.RegistrationPresenter;

import app.mobile.core.usecase.UserRegisterUseCase;
import app.common.Extensions;
import app.common.UserSession;
import app.common.FileHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public final class RegistrationTask extends AsyncTask<Void, Void, com.valbelix.nbcbearing.models.Status> {
    public final RegistrationPresenter presenter;
    public final NbcUser user;
    /**
     * True selects the register request and false the redemption-details update; no other step
     * depends on it.
     */
    public final boolean register;

    public RegistrationTask(RegistrationPresenter presenter, NbcUser user,
                            boolean isRegistration) {
        this.presenter = presenter;
        this.user = user;
        this.register = isRegistration;
    }

    @Override
    public void onPreExecute() {
        RegistrationView view = presenter.getView();
        if (view != null) {
            view.showLoading();
        }
        super.onPreExecute();
    }

    @Override
    public com.valbelix.nbcbearing.models.Status doInBackground(Void... voids) {
        String failedMessage = "Failed";
        // Flag set to 1 only just before a 400 return and cleared before the second photo.
        int uploadFailed = 0;

        File file = UserSession.getFileUploader().getChequeBookPhotoFile();
        // A null file skips that photo and leaves the user's field unchanged.
        if (file != null) {
            String encode = FileHelper.encodeFile(file, "CHEQUE", "");
            // A null or empty encoding ends the task. For example, if the cheque photo encodes to
            // null, the result is Status(400, "Failed"), the ID-proof file is never read, and
            // onPostExecute shows "File upload issue".
            if (encode == null || encode.length() == 0) {
                uploadFailed = 1;
            }
            if (uploadFailed != 0) {
                return new com.valbelix.nbcbearing.models.Status(400, failedMessage);
            } else {
                // The cheque encoding is stored as the bank detail's pass-book front photo, so
                // getBankDetail must return an object whenever a cheque file exists.
                user.getBankDetail().setPassBookFrontPhoto(encode);
            }
        }
        uploadFailed = 0;

        file = UserSession.getFileUploader().getIdProofFileFront();
        if (file != null) {
            String encode = FileHelper.encodeFile(file, "ID_CARD_FRONT", "");
            if (encode == null || encode.length() == 0) {
                uploadFailed = 1;
            }
            if (uploadFailed != 0) {
                return new com.valbelix.nbcbearing.models.Status(400, failedMessage);
            } else {
                // The ID-proof front encoding fills the PAN or Aadhaar ID photo field.
                user.setPanOrAadharIdPhoto(encode);
            }
        }
        // Also reached when neither file is present, so the request is sent with no new photos.
        return new com.valbelix.nbcbearing.models.Status(200, "SUCCESS");

    }

    @Override
    public void onPostExecute(com.valbelix.nbcbearing.models.Status status) {
        RegistrationView view;
        view = presenter.getView();
        if (view != null) {
            // Loading is hidden here, and each request chain then shows its own loading on
            // subscribe.
            view.hideLoading();
        }

        if (status.getCode() == 200) {
            // success
            if (register) {
                // With null disposables neither request is sent and no error is shown.
                CompositeDisposable disposables = presenter.disposables;
                if (disposables != null) {
                    UserRegisterUseCase useCase = presenter.userRegisterUseCase;
                    // The register request is handed to disposables. Subscribe, finish,
                    // success and error route to RegistrationPresenter's register handlers.
                    disposables.add(Extensions.applySchedulers(useCase.register(user))
                            .doOnSubscribe(disposable -> RegistrationPresenter.showLoadingOnRegister(presenter, disposable))
                            .doFinally(() -> RegistrationPresenter.hideLoadingOnRegister(presenter))
                            .subscribe(result -> RegistrationPresenter.handleRegisterResult(presenter, result),
                                    error -> RegistrationPresenter.onRegistrationError(presenter, error)));
                }
            } else {
                // Update path: the same chain, but it calls updateRedemptionDetails and the update
                // handlers.
                CompositeDisposable disposables = presenter.disposables;
                if (disposables != null) {
                    UserRegisterUseCase useCase = presenter.userRegisterUseCase;
                    disposables.add(Extensions.applySchedulers(useCase.updateRedemptionDetails(user))
                            .doOnSubscribe(disposable -> RegistrationPresenter.showLoadingOnUpdate(presenter, disposable))
                            .doFinally(() -> RegistrationPresenter.hideLoadingOnUpdate(presenter))
                            .subscribe(result -> RegistrationPresenter.handleUpdateResult(presenter, result),
                                    error -> RegistrationPresenter.onStatusError(presenter, error)));
                }
            }

        } else {
            view = presenter.getView();
            if (view != null) {
                // Reached only for a 400 from doInBackground; no request is made.
                view.showError("File upload issue");
            }
        }
    }
}
