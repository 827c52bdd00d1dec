/*
 * OkHttp interceptor, passed as a method reference by ApiServiceFactory, that adds JSON Accept and
 * Content-Type headers and an authType header from the stored UserCreds to each request.
 */
package app.network;

import com.valbelix.nbcbearing.models.UserCreds;

import io.paperdb.Paper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.http.RealInterceptorChain;

public final class AuthInterceptor {

    /**
     * Stored credentials are read on every request, so a new authType applies even to clients
     * already built.
     */
    public static final Response addAuthHeaders(Interceptor.Chain chain) throws IOException {
        UserCreds storedCreds = Paper.book().read("key_user_creds");
        UserCreds loginUser = storedCreds == null ? new UserCreds() : storedCreds;
        String authType = loginUser.getAuthType();
        RealInterceptorChain realInterceptor = (RealInterceptorChain) chain;
        Request request = realInterceptor.request();
        Request authRequest =
                request.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("authType", authType)
                        .build();
        // Passes on the chain's own stream allocation, stream and connection, so only the request
        // changes for the next interceptor.
        return realInterceptor.proceed(authRequest, realInterceptor.streamAllocation(),
                realInterceptor.httpStream(), (RealConnection) realInterceptor.connection());
    }

}
