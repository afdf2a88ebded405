/*
 * Sends JSON bodies to the resolver by HTTP POST with Basic authentication and returns the status
 * and body text as a Response2. The constructor splits the configured base into baseUrl (scheme,
 * host and port) and apiPath, and sets secure, which the resolve task in RequestDispatcher checks
 * before going to the network. post joins baseUrl, apiPath and the caller's subpath, writes the
 * body, and reads the reply through readStream, unzipping it when the server sends gzip. An
 * IOException does not escape post; it comes back as a Response2 with an empty body.
 */
package resolver.client;

import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.zip.GZIPInputStream;

/** HTTP client implementation. */
public class ResolverClient
{
    /** Base URL. */
    public String baseUrl;
    /** API path. */
    public String apiPath = "/api/v2/";
    /** Whether the resolver is reached over HTTPS. */
    public boolean secure;
    /** Auth header string. */
    public final String authHeader;
    /** Username.*/
    public final String username;
    /** Password.*/
    public final String password;
    /**
     Constructor.
     @param username username
     @param password password
     @param base base URL
     */
    public ResolverClient(String username, String password, String base)
    {
        this.username = username;
        this.password = password;
        // With a null base, the else branch below substitutes a fixed https host, leaving secure
        // true and apiPath at its default.
        this.baseUrl = base;
        secure = true;

        // Credentials are joined as username:password, then UTF-8 and Base64 encoded without line
        // breaks, so the header value stays on one line; u and p give dTpw. A null username or
        // password becomes the text null.
        String accum = username + ":" + password;
        byte [] data = accum.getBytes(StandardCharsets.UTF_8);
        authHeader = Base64.encodeToString(data, Base64.NO_WRAP);

        //split host name and resolver path
        if (baseUrl != null){
            try {
                // A base with https scheme, host h, port 8443 and path /r leaves baseUrl holding
                // only scheme, host and port, and turns apiPath into /r/api/v2/. Without an
                // explicit port, getPort returns -1 and no port is appended.
                URL url = new URL(baseUrl);
                // secure is true only for an https scheme; a plain http base is kept but disables
                // network resolves.
                secure = url.getProtocol().equals("https");
                baseUrl = url.getProtocol() + "://" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "");
                apiPath = url.getPath() + apiPath;
            }
            catch(MalformedURLException exc){
                // Use the configured value directly
                baseUrl = base;
                // An unparseable base is kept verbatim with the default apiPath and secure
                // cleared, so resolves end with Error_Unsupported_Resolver.
                secure = false;
            }
        }
        else
            baseUrl = "https://resolver.talbemex.net";
    }
    public Response2 post(String subpath, String json)
    {
        Date now = new Date();
        // The Date header uses the HTTP date layout in GMT with the US locale, so day and month
        // names are English whatever the device locale.
        SimpleDateFormat dateFormatGmt = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.US);
        dateFormatGmt.setCalendar(Calendar.getInstance(new SimpleTimeZone(0, "GMT"), Locale.US));
        String nowStrGMT = dateFormatGmt.format(now) + " GMT";

        HttpURLConnection conn = null;
        int rspCode = 0;
        try
        {
            String fullPath = baseUrl + apiPath + subpath;
            URL url = new URL(fullPath);

            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            // The content length is the UTF-8 byte count, not the char count: é counts as 2. Only
            // bytes up to the limit are written, because the encoder's backing array can be
            // longer.
            ByteBuffer buf = StandardCharsets.UTF_8.encode(json);
            int bufSize = buf.limit();

            conn.setFixedLengthStreamingMode(bufSize);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("Date", nowStrGMT);
            conn.setRequestProperty("Authorization", "Basic " + authHeader);
            conn.setRequestProperty("Cache-Control", "no-transform");
            // Because Accept-Encoding is set by hand, the connection does not unzip the reply
            // itself, hence the gzip check below.
            conn.addRequestProperty("Accept-Encoding", "gzip");


            OutputStream os = new BufferedOutputStream(conn.getOutputStream());
            os.write(buf.array(), 0, bufSize);
            os.flush();

            // The status is saved before getInputStream, which throws IOException for error
            // statuses. The catch then still returns that status with an empty body, which is how
            // RequestDispatcher sees 400 and 401.
            rspCode = conn.getResponseCode();
            InputStream inputStream = conn.getInputStream();
            String contentEncoding = conn.getContentEncoding();

            String rspBody;
            if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip"))
            {
                GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
                rspBody = readStream(gzipInputStream);
            }
            else { //normal request
                rspBody = readStream(inputStream);
            }
            return new Response2(rspCode, rspBody);
        }
        catch(IOException exc)
        {
            // rspCode is still 0 when the failure happens before a status is read, for example
            // when the host cannot be reached.
            return new Response2(rspCode, "");
        }
        finally
        {
            // disconnect runs on every path, including the error return.
            if (conn != null)
            {
                conn.disconnect();
            }
        }
    }
    /**
     * Reads the whole stream line by line and appends a newline after each line, so CR LF endings
     * become a newline and any non-empty text ends with one; an empty stream gives an empty
     * string. The reader uses the platform default charset. A read error is printed and the text
     * read so far is returned, and the stream is closed in every case.
     */
    public final String readStream(InputStream inputStream)
    {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder result = new StringBuilder();

        try {
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
                result.append("\n");
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result.toString();
    }
}
