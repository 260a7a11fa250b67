/*
 * Translates text off the main thread. execute reports onStart on the caller's thread, then starts
 * a worker thread that runs translate: a GET to TRANSLATE_URL, passed through APIClient.serverUrl,
 * whose JSON reply is joined into one string. The worker then reports onCompleted or onError
 * itself. Each report reads the callback field anew, and with no callback set the result is
 * dropped.
 */
package app.utils;

import com.example.zipscreenlock.helper.APIClient;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Translates a text through the translation service on a background thread and reports the
 * result through its Callback.
 */
public class TranslateTask {

    public static final String TRANSLATE_URL = "https://translate.googleapis.com/translate_a/single";

    private Callback callback;

    public interface Callback {
        void onCompleted(String translatedText);

        void onStart();

        void onError(String e);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** params: the text, the source language code, the target language code. */
    public void execute(String... params) {
        if (callback != null) callback.onStart();
        new Thread(() -> {
            String result;
            try {
                // Fewer than three params throw inside this try, so they reach onError instead of
                // ending the thread.
                result = translate(params[0], params[1], params[2]);
            } catch (Exception e) {
                if (callback != null) callback.onError(String.valueOf(e.getMessage()));
                return;
            }
            if (callback != null) callback.onCompleted(result);
        }, "TranslateTask").start();
    }

    private static String translate(String text, String source, String target) throws Exception {
        // Only the text is URL-encoded; source and target enter the query as given.
        String url = APIClient.serverUrl(TRANSLATE_URL) + "?client=gtx&sl=" + source + "&tl=" + target
                + "&dt=t&q=" + URLEncoder.encode(text, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        try {
            // Any status outside 200–299, such as 404, becomes an exception with the message "HTTP
            // 404".
            if (connection.getResponseCode() / 100 != 2) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            // [[["translated","original",...], ...], ...]: the translated parts in order.
            JSONArray sentences = new JSONArray(out.toString("UTF-8")).getJSONArray(0);
            StringBuilder translated = new StringBuilder();
            for (int i = 0; i < sentences.length(); i++) {
                // Element 0 of each part is its translated piece, and the pieces are appended with
                // no separator: parts "Hi. " and "Bye." give "Hi. Bye.".
                translated.append(sentences.getJSONArray(i).getString(0));
            }
            return translated.toString();
        } finally {
            connection.disconnect();
        }
    }
}
