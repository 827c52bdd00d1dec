/*
 * Sends one file and a set of text fields to a server as a multipart/form-data POST over
 * HttpURLConnection, and returns the response body as a string. uploadFile writes the file part,
 * then one text part per map entry, then the closing boundary. It then reads the reply through
 * readStream. Any exception closes the file, disconnects and yields an empty string, so an empty
 * result stands for both a failure and an empty body.
 */
package app.common;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MultipartUploader {

    /**
     * Joins lines with no separators, so a reply of "a\nb" comes back as "ab". It decodes with the
     * platform default charset. On an IOException it prints the trace and returns whatever was
     * read so far, and it always closes the given stream.
     */
    public final String readStream(InputStream input) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        StringBuilder builder = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    public String uploadFile(String serverURL,
                             Map<String, String> parameters,
                             String fileAbsolutePath,
                             String fileKey, String mediaStr) {

        // The boundary comes from the current time in milliseconds, wrapped in asterisks; a time
        // of 1000 gives "*****1000*****".
        String boundary = "*****" + Long.toString(System.currentTimeMillis()) + "*****";
        String[] pathParts = fileAbsolutePath.split("/");

        FileInputStream inputStream = null;
        HttpURLConnection httpUrlConnection = null;
        try {

            String crlf = "\r\n";
            String twoHyphens = "--";

            // The sent file name is the text after the last '/', so "/sdcard/a/photo.jpg" sends
            // "photo.jpg"; a path with no slash is sent whole.
            String fName = pathParts[pathParts.length - 1];

            File file = new File(fileAbsolutePath);
            inputStream = new FileInputStream(file);
            URL url = new URL(serverURL);
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setUseCaches(false);
            httpUrlConnection.setRequestMethod("POST");
            // Connect timeout is 120000 ms (two minutes); no read timeout is set, so waiting on
            // the response is not bounded here.
            httpUrlConnection.setConnectTimeout(120000);
            httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
            httpUrlConnection.setRequestProperty("User-Agent", "Android Multipart HTTP Client 1.0");
            httpUrlConnection.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + boundary);

            DataOutputStream request = new DataOutputStream(
                    httpUrlConnection.getOutputStream());

            // Each part opens with "--" plus the boundary plus CRLF.
            request.writeBytes(twoHyphens + boundary + crlf);
            request.writeBytes("Content-Disposition: form-data; name=\"" +
                    fileKey + "\"" + "; " +
                    "filename=\"" +
                    fName + "\"" + crlf);
            request.writeBytes("Content-Type: " +
                    mediaStr
                    + crlf);
            request.writeBytes("Content-Transfer-Encoding: binary" +
                    crlf);

            // This blank line ends the part headers; raw file bytes follow directly.
            request.writeBytes(crlf);

            // Read file
            int bytesAvailable = inputStream.available();

            int maxBufferSize = 1024 * 1024;
            // Chunks are at most 1 MiB, so a 3 MiB file goes out as three 1 MiB writes. Once
            // available() reports 0, a zero-length read returns 0 and the loop stops.
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];
            int bytesRead = inputStream.read(buffer, 0, bufferSize);
            while (bytesRead > 0) {
                request.write(buffer, 0, bytesRead);
                bytesAvailable = inputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = inputStream.read(buffer, 0, bufferSize);
            }
            // CRLF closes the file part before the next boundary or the closing delimiter.
            request.writeBytes(crlf);

            // Upload POST Data
            Set<String> keys = parameters.keySet();
            Iterator<String> keyIter = keys.iterator();

            while (keyIter.hasNext()) {
                String key = keyIter.next();
                String value = parameters.get(key);
                request.writeBytes(twoHyphens + boundary + crlf);
                // writeBytes keeps only the low byte of each char, so keys and headers go out byte
                // per char and only the values below are UTF-8 encoded.
                request.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"" + crlf);
                request.writeBytes("Content-Type: text/plain" + crlf);
                request.writeBytes(crlf);
                // A null value throws here; the catch below turns that into an empty result.
                request.write(value.getBytes(StandardCharsets.UTF_8));
                request.writeBytes(crlf);
            }

            // The closing delimiter is the boundary with "--" on both sides.
            request.writeBytes(twoHyphens + boundary +
                    twoHyphens + crlf);

            // This call sends the request and waits for the status line; the code itself is not
            // checked. For a 4xx or 5xx status, getInputStream throws, which ends in the catch.
            httpUrlConnection.getResponseCode();

            InputStream responseStream = httpUrlConnection.getInputStream();

            String response = readStream(responseStream);

            responseStream.close();


            // Close the streams
            inputStream.close();
            request.flush();
            request.close();

            return response;

        } catch (Exception ex) {
            // The file and the connection are released on the failure path too.
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException ignored) {
            }
            if (httpUrlConnection != null) httpUrlConnection.disconnect();
            return "";
        }
    }
}
