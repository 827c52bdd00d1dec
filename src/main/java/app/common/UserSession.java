/*
 * Process-wide static holder for session state: the file uploader, language code, user type and
 * two user objects. Some values are persisted with Paper instead of fields. getNbcUser reads the
 * stored copy under "key_nbc_user", not the field that setNbcUser writes, so the two can differ.
 * clearSession deletes the stored user keys and swaps in fresh empty objects.
 */
package app.common;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.FileUploader;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.SecurityQuestion;
import com.valbelix.nbcbearing.models.VguardRishtaUser;

import io.paperdb.Paper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class UserSession {
    public static final UserSession instance = null;
    public static FileUploader fileUploader;
    public static String languageCode;
    public static String userType;
    public static VguardRishtaUser rishtaUser;
    public static NbcUser nbcUser;

    static {
        // The fields start out non-null, so callers get empty objects before any login.
        fileUploader = new FileUploader();
        languageCode = "";
        rishtaUser = new VguardRishtaUser();
        nbcUser = new NbcUser();
    }

    public static final void setNbcUser(NbcUser nbcUser) {
        Intrinsics.checkNotNullParameter(nbcUser, "nbcUser");
        UserSession.nbcUser = nbcUser;
    }

    public static final void setFileUploader(FileUploader userFileUploader) {
        Intrinsics.checkNotNullParameter(userFileUploader, "userFileUploader");
        fileUploader = userFileUploader;
    }

    public static final void resetFileUploader() {
        fileUploader = new FileUploader();

    }

    public final static void setSelectedLanguage(String lang) {
        Intrinsics.checkNotNullParameter(lang, "lang");
        Paper.book().write("selectedLanguage", lang);
    }

    public final static void setSendSelectedLanguage(boolean isSending) {
        Paper.book().write("sendSelectedLanguage", Boolean.valueOf(isSending));
    }

    /**
     * Only the three stored user keys, the two users and the uploader are reset. languageCode,
     * userType, the stored language flags and app_version survive.
     */
    public final static void clearSession() {
        Paper.book().delete("key_user");
        Paper.book().delete("key_nbc_user");
        Paper.book().delete("key_user_creds");
        rishtaUser = new VguardRishtaUser();
        nbcUser = new NbcUser();
        setFileUploader(new FileUploader());
    }

    /**
     * Returns a one-element list holding a placeholder question with id -1 and the prompt text
     * from resources.
     */
    public final static ArrayList<SecurityQuestion> getSecurityQuestions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<SecurityQuestion> arrayList = new ArrayList<>();
        SecurityQuestion securityQuestion = new SecurityQuestion();
        securityQuestion.setQuestion(context.getString(R.string.select_security_question));
        securityQuestion.setId(-1L);
        arrayList.add(securityQuestion);
        return arrayList;
    }

    /**
     * If the field is null, a new uploader is returned without being stored, so each such call
     * gets a separate instance and changes to it are lost.
     */
    public final static FileUploader getFileUploader() {
        if (fileUploader != null) {
            FileUploader uploader = fileUploader;
            if (uploader != null) {
                return uploader;
            }
            Intrinsics.throwUninitializedPropertyAccessException("fileUploader");
            throw null;
        }
        return new FileUploader();
    }

    public final static NbcUser getNbcUser() {
        NbcUser user = Paper.book().read("key_nbc_user");
        // Falls back to a new empty NbcUser when nothing is stored under the key.
        return  user == null ? new NbcUser() : user;
    }

    public final static void setAppVersion(int appVersion) {
        Paper.book().write("app_version", appVersion);
    }

    /**
     * Boxed so that a never-written version can come back as null.
     */
    public final static Integer getAppVersion() {
        return Paper.book().read("app_version");
    }
}
