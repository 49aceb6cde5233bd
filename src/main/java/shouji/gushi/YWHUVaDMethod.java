package shouji.gushi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YWHUVaDMethod {
    /**
     * Reads the page at url (its lines joined) and returns what group 1 of regex matches in it,
     * or null when it does not match.
     */
    public static String getBlogNetData(String url, String regex) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped, so a match may span lines: "1,\n2" is read as "1,2".
                text.append(line);
            }
        } finally {
            // Runs even when reading fails; the IOException still reaches the caller.
            connection.disconnect();
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        // regex needs at least one group, or group(1) throws.
        return matcher.find() ? matcher.group(1) : null;
    }
}
