/*
 * Stand-in for the app's backend, which can't be had here: a small in-memory HTTP server on
 * localhost answering the paths the app's screens post to (login.php, viewtree.php,
 * new_signup.php) with JSON in the shape of the app's models. It starts with one member: userid
 * "1", username "admin", password "admin123".
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    private static final List<Member> members = new ArrayList<>();
    private static HttpServer server;
    private static int port;

    /** A member as UserDetails reads it; member_count is its number of children. */
    private static final class Member {
        String userid, username, name, binary_side, member_count = "0";
        transient String password;
        transient Member[] children = new Member[2];
    }

    /** A reply as UserData reads it. */
    private static final class Reply {
        String status, message;
        Member data;
        List<Member> tree = new ArrayList<>();
    }

    /**
     * Starts the server (on a free port, the same one again after stop), sets the members back to
     * the first one and points the app at it through the setting pbs.base_url, which it returns.
     */
    public static synchronized String start() throws IOException {
        members.clear();
        add("admin", "admin123", "Admin", "");
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/api/", Backend::handle);
            server.start();
            port = server.getAddress().getPort();
        }
        System.setProperty("pbs.base_url", "http://127.0.0.1:" + port + "/api/");
        return System.getProperty("pbs.base_url");
    }

    /** Stops answering, so that requests fail until the next start. */
    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static Member add(String username, String password, String name, String side) {
        Member member = new Member();
        member.userid = String.valueOf(members.size() + 1);
        member.username = username;
        member.password = password;
        member.name = name;
        member.binary_side = side;
        members.add(member);
        return member;
    }

    private static Member find(String userid) {
        for (Member member : members) {
            if (member.userid.equals(userid)) {
                return member;
            }
        }
        return null;
    }

    /** Places a new member under the member "binary" on side A or B; returns why not, or null. */
    public static synchronized String signup(String binary, String side, String username, String password, String name) {
        Member parent = find(binary);
        int index = "A".equals(side) ? 0 : "B".equals(side) ? 1 : -1;
        if (parent == null) {
            return "Unknown node " + binary;
        } else if (index < 0) {
            return "Side must be A or B";
        } else if (parent.children[index] != null) {
            return "Side " + side + " of " + parent.username + " is taken";
        }
        for (Member member : members) {
            if (member.username.equals(username)) {
                return "Username " + username + " is taken";
            }
        }
        parent.children[index] = add(username, password, name, side);
        parent.member_count = String.valueOf(parent.children[1 - index] == null ? 1 : 2);
        return null;
    }

    private static synchronized Reply answer(String path, Map<String, String> form) {
        Reply reply = new Reply();
        if (path.endsWith("/new_signup.php")) {
            String error = signup(form.get("binary"), form.get("binary_side"), form.get("username"), form.get("password"), form.get("name"));
            reply.status = String.valueOf(error == null);
            reply.message = error == null ? "Member added" : error;
            return reply;
        } else if (path.endsWith("/login.php")) {
            for (Member member : members) {
                if (member.username.equals(form.get("username")) && member.password.equals(form.get("password"))) {
                    reply.data = member;
                }
            }
        } else if (path.endsWith("/viewtree.php")) {
            reply.data = find(form.get("userid"));
        } else {
            return null;
        }
        reply.status = String.valueOf(reply.data != null);
        if (reply.data == null) {
            reply.message = path.endsWith("/login.php") ? "Invalid username or password" : "Unknown userid";
        } else {
            for (Member child : reply.data.children) {
                if (child != null) {
                    reply.tree.add(child);
                }
            }
        }
        return reply;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], UTF_8), keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], UTF_8));
        }
        Reply reply = answer(exchange.getRequestURI().getPath(), form);
        byte[] body = new Gson().toJson(reply).getBytes(UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
