// Stand-in for the secure element access API (secure.element.api): the card in the reader, read from
// a text file. Each line is either "AID <hex>" (an applet on the card) or "<command hex> <reply hex>"
// (what the card answers to that command, status word included); '#' starts a comment. A command the
// file does not list is answered 6D00 (instruction not supported).
package secure.element.api;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class SeCard {

    final Set<String> applets = new HashSet<String>();
    final Map<String, String> replies = new HashMap<String, String>();

    /**
     * Null (no card) when there is no such file.
     */
    static SeCard load(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        SeCard card = new SeCard();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int comment = line.indexOf('#');
                String[] words = (comment >= 0 ? line.substring(0, comment) : line).trim().split("\\s+");
                if (words.length != 2) {
                    continue;
                }
                if ("AID".equalsIgnoreCase(words[0])) {
                    card.applets.add(words[1].toUpperCase(Locale.ROOT));
                } else {
                    card.replies.put(words[0].toUpperCase(Locale.ROOT), words[1].toUpperCase(Locale.ROOT));
                }
            }
        } catch (IOException e) {
            return null;
        }
        return card;
    }

    byte[] answer(byte[] command) {
        String reply = replies.get(hex(command));
        return unhex(reply == null ? "6D00" : reply);
    }

    static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    static byte[] unhex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
