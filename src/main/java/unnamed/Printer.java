/*
 * Formats one HTTP exchange for logging. A request's first line is its method and URL; a
 * response's first line is its path segments, code, outcome and time. The builder's level decides
 * what follows: HEADERS adds the header block, and BODY adds that plus the body. JSON request
 * bodies are pretty-printed, file requests get a placeholder, and file responses never print a
 * body. All four entry points end in print, which picks the tag by direction.
 */
package unnamed;

import android.util.Log;

import com.eltetix.basiclib.http.interceptor.logging.Level;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okio.Buffer;

/**
 * Writes LoggingInterceptor's request and response lines: the URL and method (BASIC), the headers
 * (HEADERS) and the body (BODY), under the builder's tags, to its Logger or to logcat.
 */
public class Printer {

    public static void printJsonRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder text = requestLine(builder, request);
        if (builder.getLevel() == Level.BODY) {
            // bodyOf reads the body into a string, and getJsonString indents it when it parses as
            // JSON.
            text.append("\nBody: ").append(getJsonString(bodyOf(request)));
        }
        print(builder, true, text.toString());
    }

    public static void printFileRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder text = requestLine(builder, request);
        if (builder.getLevel() == Level.BODY) {
            text.append("\nBody: (not text)");
        }
        print(builder, true, text.toString());
    }

    public static void printJsonResponse(LoggingInterceptor.Builder builder, long duration, boolean isSuccessful,
                                         int code, String header, String body, List<String> segments) {
        StringBuilder text = responseLine(builder, duration, isSuccessful, code, header, segments);
        if (builder.getLevel() == Level.BODY) {
            // The response body is appended as given, without the JSON indenting used for request
            // bodies.
            text.append("\nBody: ").append(body);
        }
        print(builder, false, text.toString());
    }

    public static void printFileResponse(LoggingInterceptor.Builder builder, long duration, boolean isSuccessful,
                                         int code, String header, List<String> segments) {
        print(builder, false, responseLine(builder, duration, isSuccessful, code, header, segments).toString());
    }

    /** The JSON indented for reading; text that is not JSON comes back as it is. */
    public static String getJsonString(String msg) {
        try {
            // Any parse or serialising exception falls back to the input text unchanged.
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(msg));
        } catch (Exception e) {
            return msg;
        }
    }

    private static StringBuilder requestLine(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder text = new StringBuilder().append(request.method()).append(' ').append(request.url());
        if (builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BODY) {
            // HEADERS and BODY both add the header block; at any other level only the method and
            // URL are printed.
            text.append('\n').append(request.headers());
        }
        return text;
    }

    private static StringBuilder responseLine(LoggingInterceptor.Builder builder, long duration, boolean isSuccessful,
                                              int code, String header, List<String> segments) {
        // Example: segments [post, detail], code 200, success and 35 ms give "[post, detail] - 200
        // ok in 35ms". The list is printed through its toString.
        StringBuilder text = new StringBuilder().append(segments).append(" - ").append(code)
                .append(isSuccessful ? " ok" : " failed").append(" in ").append(duration).append("ms");
        if (builder.getLevel() == Level.HEADERS || builder.getLevel() == Level.BODY) {
            text.append('\n').append(header);
        }
        return text;
    }

    private static String bodyOf(Request request) {
        if (request.body() == null) {
            // A request without a body, or one whose body fails to write, yields an empty string
            // instead of an exception.
            return "";
        }
        try {
            // Writes the body into an in-memory okio Buffer and decodes all of it as UTF-8.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    private static void print(LoggingInterceptor.Builder builder, boolean isRequest, String text) {
        String tag = builder.getTag(isRequest);
        // A Logger set on the builder takes every line. Otherwise the line goes to logcat, using
        // the builder's log type as the priority.
        if (builder.getLogger() != null) {
            builder.getLogger().log(builder.getLogType(), tag, text);
        } else {
            Log.println(builder.getLogType(), tag, text);
        }
    }
}
