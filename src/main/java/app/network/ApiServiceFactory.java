/*
 * Builds the Retrofit client for NbcApi. Stored credentials are read from Paper and their user
 * name and password are decrypted with AesCipher. When both come out non-empty, an OkHttp digest
 * authenticator is added, and AuthInterceptor adds headers to every request. Calls adapt to
 * RxJava2 Observables, and bodies go through a lenient Gson converter. Credentials are read once
 * per build, so a client made before login does not pick up ones stored later.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valbelix.nbcbearing.models.UserCreds;

import app.crypto.AesCipher;

import io.paperdb.Paper;

import okhttp3.OkHttpClient;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.IvParameterSpec;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {

    public static NbcApi create(String baseUrl, Context context) {
        return new ApiServiceFactory().createApiService(baseUrl);
    }

    public final NbcApi createApiService() {
        return createApiService(ApiConfig.baseUrl());
    }

    public final NbcApi createApiService(String baseUrl) {
        UserCreds storedCreds = Paper.book().read("key_user_creds");
        UserCreds loginUser = storedCreds == null ? new UserCreds() : storedCreds;
        byte[] iv = new byte[16];
        AesCipher encryption = null;
        try {
            AesCipher.AesCipherBuilder builder =
                    AesCipher.AesCipherBuilder.create("ENCRYPTION_KEY",
                            "ENCRYPTION_SALT", iv);
            builder.secureRandom = SecureRandom.getInstance(builder.secureRandomAlgorithm);
            builder.ivParameterSpec = new IvParameterSpec(builder.iv);
            encryption = new AesCipher(builder, null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Log.d("test", "");
        String userName = encryption.decrypt(loginUser.getUserName());
        String password = encryption.decrypt(loginUser.getPassword());

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(AuthInterceptor::addAuthHeaders);
        // Connections get 60 seconds to open, and each read gets 90 seconds, before OkHttp fails
        // the call.
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(90L, TimeUnit.SECONDS);

        Gson gson = new GsonBuilder().setLenient().create();

        // Retrofit rejects a base URL whose path does not end in a slash, and it resolves each
        // NbcApi path against that URL.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));

        // Digest authentication only when stored credentials are present
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            // The digest authenticator answers server 401 challenges; without both values no
            // authenticator is set, so a challenge response is handed back to the caller as is.
            clientBuilder.authenticator(new DigestAuthenticator(new Credentials(userName, password)));
        }
        OkHttpClient client = clientBuilder.build();

        return retrofitBuilder.client(client).build().create(NbcApi.class);
    }


}
