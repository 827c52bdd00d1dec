/*
 * Checks three things under Robolectric. Paper storage outlives a second init.
 * UserSession.clearSession drops the stored and in-memory user and the credentials. LocaleHelper
 * applies the saved language to a context.
 */
package app.common;

import android.content.Context;

import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.UserCreds;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

/** Paper storage, the session it holds, and the saved language. */
@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void paperKeepsAValueAcrossANewInitAndForgetsItOnDelete() {
        Paper.init(context);
        UserCreds creds = new UserCreds();
        creds.setUserName("u1");
        Paper.book().write("key_user_creds", creds);

        // Initialising Paper again with the same context must still find the value written before.
        Paper.init(context);
        assertEquals("u1", Paper.book().<UserCreds>read("key_user_creds").getUserName());

        Paper.book().delete("key_user_creds");
        assertNull(Paper.book().read("key_user_creds"));
        // The second argument is what read returns when the key holds nothing.
        assertEquals("en", Paper.book().read("selectedLanguage", "en"));
    }

    @Test
    public void clearSessionForgetsTheLoggedInUserAndCredentials() {
        NbcUser user = new NbcUser();
        user.setStrUserId("NBC1");
        Paper.book().write("key_nbc_user", user);
        Paper.book().write("key_user_creds", new UserCreds());
        // Kept so the test can show that clearSession puts a different NbcUser object in place.
        NbcUser inMemory = UserSession.nbcUser;

        UserSession.clearSession();

        // The replacement user has no id.
        assertNull(UserSession.getNbcUser().getStrUserId());
        assertNull(Paper.book().read("key_user_creds"));
        assertNotSame(inMemory, UserSession.nbcUser);
    }

    @Test
    public void savedLanguageIsApplied() {
        UserSession.setSelectedLanguage("hi");
        Context localized = LocaleHelper.applySavedLanguage(context);
        assertEquals("hi", localized.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
