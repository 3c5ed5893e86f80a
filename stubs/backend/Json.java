/*
 * Writes every value that is not a map or list as a quoted string, so numbers and booleans come
 * out quoted, unlike standard JSON, and null becomes an empty string. Reading keeps its position
 * in a one-element array that peek, expect and readString advance, and malformed input raises
 * IllegalArgumentException.
 */
package backend;

/*
 * Part of the stand-in for the app's backend server (see StubBackend).
 * A small JSON writer (strings, maps, lists) and a reader for flat objects whose values are
 * scalars; request bodies are such objects.
 */

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {

    public static String write(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString();
    }

    static void write(StringBuilder sb, Object value) {
        if (value instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sep);
                writeString(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object item : (List<?>) value) {
                sb.append(sep);
                write(sb, item);
                sep = ",";
            }
            sb.append(']');
        } else {
            writeString(sb, value == null ? "" : value.toString());
        }
    }

    static void writeString(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == '\t') {
                sb.append("\\t");
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
    }

    /** Reads {"key":value,...}; string values are unescaped, other scalars are kept as written. */
    public static Map<String, String> readFlat(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        int[] pos = {skip(text, 0)};
        expect(text, pos, '{');
        if (peek(text, pos) == '}') {
            return map;
        }
        while (true) {
            String key = readString(text, pos);
            expect(text, pos, ':');
            String value;
            if (peek(text, pos) == '"') {
                value = readString(text, pos);
            } else {
                int start = pos[0];
                while (pos[0] < text.length() && ",} \t\r\n".indexOf(text.charAt(pos[0])) < 0) {
                    pos[0]++;
                }
                value = text.substring(start, pos[0]);
            }
            map.put(key, value);
            char c = peek(text, pos);
            pos[0]++;
            if (c == '}') {
                return map;
            }
            if (c != ',') {
                throw new IllegalArgumentException("JSON: ',' or '}' expected at " + (pos[0] - 1));
            }
        }
    }

    static int skip(String text, int i) {
        while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        return i;
    }

    static char peek(String text, int[] pos) {
        pos[0] = skip(text, pos[0]);
        if (pos[0] >= text.length()) {
            throw new IllegalArgumentException("JSON: unexpected end");
        }
        return text.charAt(pos[0]);
    }

    static void expect(String text, int[] pos, char c) {
        if (peek(text, pos) != c) {
            throw new IllegalArgumentException("JSON: '" + c + "' expected at " + pos[0]);
        }
        pos[0]++;
    }

    static String readString(String text, int[] pos) {
        expect(text, pos, '"');
        StringBuilder sb = new StringBuilder();
        while (true) {
            char c = text.charAt(pos[0]++);
            if (c == '"') {
                return sb.toString();
            }
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            char e = text.charAt(pos[0]++);
            switch (e) {
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'u':
                    sb.append((char) Integer.parseInt(text.substring(pos[0], pos[0] + 4), 16));
                    pos[0] += 4;
                    break;
                default: sb.append(e); // " \ /
            }
        }
    }
}
