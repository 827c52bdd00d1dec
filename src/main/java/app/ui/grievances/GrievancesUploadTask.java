/*
 * Encodes up to five grievance photos off the main thread and, if all succeed, submits the
 * grievance through the presenter's API service. onPreExecute shows loading on the presenter's
 * view. doInBackground encodes each photo file held by UserSession's file uploader into the
 * Grievances model and returns a Status with code 200 or 400. onPostExecute hides loading, then
 * either starts the submit request or shows "File upload issue". AsyncTask runs the pre and post
 * steps on the UI thread, so view calls happen only there.
 */
package app.ui.grievances;

import android.os.AsyncTask;

import app.common.Extensions;

import com.valbelix.nbcbearing.models.Grievances;
import com.valbelix.nbcbearing.ui.components.nbc.submitGrievances.SubmitGrievancesPresenter;

import app.mobile.core.usecase.SubmitGrievancesUseCase;
import app.network.ApiServiceFactory;
import app.common.UserSession;
import app.common.FileHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public final class GrievancesUploadTask extends AsyncTask<Void, Void, com.valbelix.nbcbearing.models.Status> {
    /**
     * Supplies the view, the disposables container and the use case; the view is fetched again at
     * each step because it may be null at any time.
     */
    public final SubmitGrievancesPresenter presenter;
    /**
     * Filled in place with the encoded photos during doInBackground and then sent as the request
     * body.
     */
    public final Grievances grievances;

    public GrievancesUploadTask(SubmitGrievancesPresenter submitGrievancesPresenter,
                                Grievances grievances) {
        this.presenter = submitGrievancesPresenter;
        this.grievances = grievances;
    }

    @Override
    public void onPreExecute() {
        GrievancesView view = presenter.getView();
        if (view != null) {
            view.showLoading();
        }
        super.onPreExecute();
    }

    @Override
    public com.valbelix.nbcbearing.models.Status doInBackground(Void... voids) {
        // Failure message and flag shared by all five photo slots; the flag is set to 1 only just
        // before a 400 return.
        String str = "Failed";
        int i = 0;
        File file = UserSession.getFileUploader().getGrievancesPhoto1File();
        // A null file means that slot has no photo; the slot is skipped and its field on
        // grievances is left as it was.
        if (file != null) {
            String encode = FileHelper.encodeFile(file, "GRIEVANCES", "");
            // A null or empty encoding stops the whole task at once. For example, photo 1 encodes
            // and photo 2 yields "": the result is Status(400, "Failed"), photo 1 stays set on
            // grievances and photos 3 to 5 are never read.
            if (encode == null || encode.length() == 0) {
                i = 1;
            }
            if (i != 0) {
                return new com.valbelix.nbcbearing.models.Status(400, str);
            } else {
                grievances.setGrievancesPhoto1(encode);
            }
        }
        i = 0;

        file = UserSession.getFileUploader().getGrievancesPhoto2File();
        if (file != null) {
            String encode = FileHelper.encodeFile(file, "GRIEVANCES", "");
            if (encode == null || encode.length() == 0) {
                i = 1;
            }
            if (i != 0) {
                return new com.valbelix.nbcbearing.models.Status(400, str);
            } else {
                grievances.setGrievancesPhoto2(encode);
            }
        }
        i = 0;

        file = UserSession.getFileUploader().getGrievancesPhoto3File();
        if (file != null) {
            String encode = FileHelper.encodeFile(file, "GRIEVANCES", "");
            if (encode == null || encode.length() == 0) {
                i = 1;
            }
            if (i != 0) {
                return new com.valbelix.nbcbearing.models.Status(400, str);
            } else {
                grievances.setGrievancesPhoto3(encode);
            }
        }
        i = 0;

        file = UserSession.getFileUploader().getGrievancesPhoto4File();
        if (file != null) {
            String encode = FileHelper.encodeFile(file, "GRIEVANCES", "");
            if (encode == null || encode.length() == 0) {
                i = 1;
            }
            if (i != 0) {
                return new com.valbelix.nbcbearing.models.Status(400, str);
            } else {
                grievances.setGrievancesPhoto4(encode);
            }
        }
        i = 0;

        file = UserSession.getFileUploader().getGrievancesPhoto5File();
        if (file != null) {
            String encode = FileHelper.encodeFile(file, "GRIEVANCES", "");
            if (encode == null || encode.length() == 0) {
                i = 1;
            }
            if (i != 0) {
                return new com.valbelix.nbcbearing.models.Status(400, str);
            } else {
                grievances.setGrievancesPhoto5(encode);
            }
        }
        // Reached when every non-null slot was encoded, including when all five files are null, so
        // a grievance with no photos is still submitted.
        return new com.valbelix.nbcbearing.models.Status(200, "SUCCESS");
    }

    @Override
    public void onPostExecute(com.valbelix.nbcbearing.models.Status status) {
        GrievancesView view;
        view = presenter.getView();
        if (view != null) {
            // Loading is hidden here; the submit chain shows its own loading through
            // showLoadingOnSubmit.
            view.hideLoading();
        }

        // Only the code produced by doInBackground is checked, so 200 means all present photos
        // were encoded.
        if (status.getCode() == 200) {
            // success
            CompositeDisposable disposables = presenter.disposables;
            // With null disposables nothing is submitted and no error is shown.
            if (disposables != null) {
                SubmitGrievancesUseCase useCase = presenter.grievancesUseCase;
                ApiServiceFactory apiServiceFactory = useCase.apiServiceFactory;
                // The subscription is added to the presenter's disposables so the presenter can
                // dispose it. Subscribe, finish, success and error go to static helpers on
                // SubmitGrievancesPresenter.
                disposables.add(Extensions.applySchedulers(apiServiceFactory.createApiService().submitGrievance(grievances))
                        .doOnSubscribe(disposable -> SubmitGrievancesPresenter.showLoadingOnSubmit(presenter, disposable))
                        .doFinally(() -> SubmitGrievancesPresenter.hideLoadingOnSubmit(presenter))
                        .subscribe(result -> SubmitGrievancesPresenter.onGrievanceSubmitted(presenter,
                                        result),
                                error -> SubmitGrievancesPresenter.onGrievanceError(presenter, error)));
            }

        } else {
            view = presenter.getView();
            if (view != null) {
                // Any non-200 status ends here with a fixed message, without sending the request.
                view.showError("File upload issue");
            }
        }
    }
}
