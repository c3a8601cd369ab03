package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static stubs.server.Store.bool;
import static stubs.server.Store.holds;
import static stubs.server.Store.pub;
import static stubs.server.Store.str;

/**
 * The stand-in backend's endpoints (see StubServer): every endpoint of the app's CentreApi, UserApi
 * and ApiService, each computing its answer from the request and the store. A GET
 * path names its token as {tkn}, {token} or {jwt} (and the caller as {uid} or {userId}); a POST
 * body is {"<root>": {..., "Token": "..."}}. Posted objects are stored with their keys in lower
 * case, which are the JSON names the app's entities read (CentreId becomes centreid).
 */
final class Routes {

    record Answer(int status, JsonElement body) {
    }

    interface Handler {
        JsonElement handle(Req r);
    }

    private record Route(String method, String[] parts, boolean open, Handler handler) {
    }

    private final List<Route> table = new ArrayList<>();
    private final Store s;

    Routes(Store store) {
        this.s = store;
        centreApi();
        userApi();
        apiService();
    }

    static JsonObject result(String result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject result(String result) {
        return result(result, "");
    }

    Answer serve(String method, List<String> segments, JsonElement body) {
        Route best = null;
        Map<String, String> bestParams = null;
        int bestLiterals = -1;
        for (Route route : table) {
            if (!route.method.equals(method) || route.parts.length != segments.size()) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            int literals = 0;
            boolean match = true;
            for (int i = 0; i < route.parts.length; i++) {
                String part = route.parts[i];
                if (part.startsWith("{")) {
                    params.put(part.substring(1, part.length() - 1).toLowerCase(Locale.ROOT), segments.get(i));
                } else if (part.equals(segments.get(i))) {
                    literals++;
                } else {
                    match = false;
                    break;
                }
            }
            if (match && literals > bestLiterals) {
                best = route;
                bestParams = params;
                bestLiterals = literals;
            }
        }
        if (best == null) {
            return new Answer(404, result("not_found", "No endpoint " + method + " " + String.join("/", segments)));
        }
        Req req = new Req(s, bestParams, body);
        if (!req.authorise() && !best.open) {
            return new Answer(200, result("invalid_token", "The session has ended. Please log in again."));
        }
        return new Answer(200, best.handler.handle(req));
    }

    private void get(String path, Handler handler) {
        boolean open = !path.matches(".*\\{(tkn|token|jwt)}.*");
        table.add(new Route("GET", path.split("/"), open, handler));
    }

    private void post(String path, Handler handler) {
        table.add(new Route("POST", path.split("/"), false, handler));
    }

    /** A POST that needs no login (login itself, requests from people without an account). */
    private void open(String path, Handler handler) {
        table.add(new Route("POST", path.split("/"), true, handler));
    }

    // ---------------------------------------------------------------------------------------------
    // CentreApi

    private void centreApi() {
        get("curriculum/get/{centreId}/{userId}/{token}/{filter}", r -> r.programs("latest".equalsIgnoreCase(r.p("filter"))
                ? r.list("programs", d -> true).asList().stream().limit(3).toList() : r.list("programs", "filter=type").asList()));
        get("ccss/entitlements/{centreId}/{uid}/{tkn}", r -> r.list("entitlements", r.mine()));
        get("children/getdailydiary/{centreid}/{uid}/{tkn}", r -> r.list("dailydiary"));
        get("children/getexcursions/{centreid}/{uid}/{tkn}", r -> r.list("excursions"));
        get("children/getexcursion/{centreid}/{excursionId}/{uid}/{tkn}", r -> r.byId("excursions", "excursionid"));
        get("visitors/regular/get/{centreid}/{uid}/{tkn}", r -> r.list("visitors", Req::visitorIn));
        get("centre/staffmeetings/get/{centreId}/{uid}/{tkn}", r -> r.list("meetings"));
        get("staff/get/{centreId}/{staffId}/{uid}/{tkn}", r -> r.people(r.staff().and(d -> str(d, "id").equals(r.p("staffid")))));
        get("staff/dataforleftmenu/{centreId}/{uid}/{tkn}", Req::rooms);
        get("swapshop/all/{uid}/{tkn}/{filter}/{limit}/{skip}", Req::swapShop);
        get("swapshop/get/{uid}/{tkn}/{productid}", r -> r.byId("swapshop", "productid"));
        get("swapshop/comments/get/{itemid}/{uid}/{tkn}/{limit}/{skip}", r -> r.list("swapshopcomments", "itemid=itemid"));
        get("centres/policies/{centreId}/{documentId}/{uid}/{tkn}", r -> r.byId("documents", "documentid"));
        get("staff/location/{centreId}/{uid}/{tkn}", r -> r.one(pub(r.me)));
        get("tasks/attendances/byweek/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}", Req::attendancesByWeek);
        get("tasks/sleepcheckandsleeptimes/{centreId}/{uid}/{tkn}/{roomId}", Req::sleepChecks);
        get("children/dailystats/{centreId}/{uid}/{tkn}/{childId}/{date}", Req::childDay);
        get("tasks/privatenotes/{centreId}/{uid}/{tkn}/{childId}", r -> r.list("notes", "childid=childid"));
        get("children/getbyparent/{centreId}/{uid}/{tkn}", r -> r.people(r.myChildren()));
        get("centre/hazardlog/get/{centreId}/{uid}/{tkn}", r -> r.list("hazards"));
        get("loyaltypoints/user/{centreId}/{uid}/{tkn}", r -> result(String.valueOf(r.count("posts", r.mine())), "points"));
        get("centre/forms/{centreid}/{uid}/{tkn}", r -> r.list("forms"));
        get("centre/forms/form/{centreid}/{uid}/{tkn}/{formid}", r -> r.byId("forms", "formid"));
        get("parents/details/get/{centreId}/{uid}/{tkn}", r -> r.one(pub(r.me)));
        get("children/today/{centreId}/{uid}/{tkn}/{roomId}", r -> r.people(r.children().and(r.eq("roomid", "roomid"))));
        get("staff/getall/{centreId}/{uid}/{tkn}", r -> r.people(r.staff()));

        post("notifications/markread", Req::markRead);
        post("notifications/delete", Req::deleteNotification);
        post("users/update", r -> r.updatePerson("users", "updated"));
        post("users/picture/update", Req::picture);
        post("families/invite", r -> r.insert("invites", "invite_sent"));
        post("swapshop/update", r -> r.ownUpdate("swapshop", "updated"));
        post("swapshop/add", r -> r.insert("swapshop", "recorded"));
        post("swapshop/comments/add", Req::marketComment);
        post("staff/update", r -> r.updatePerson("users", "staff_updated"));
        post("staff/diary/add", r -> r.dated("startdatetime", "enddatetime").insert("staffdiary", "staffdiary_added"));
        post("staff/diary/update", r -> r.update("staffdiary", "staffdiary_updated", null));
        post("staff/messageboard/update", r -> r.messageShape().update("messages", "updated", null));
        post("staff/messageboard/read", r -> r.readConfirm());
        post("centre/staffmeetings/add", r -> r.insert("meetings", "added"));
        post("centre/staffmeetings/update", Req::updateMeeting);
        post("centre/staffmeetings/save", Req::saveMeeting);
        // The app posts the priority as PriorityLevel and the comment as Comments, and reads them as priority and description
        post("centre/hazardlog/add", r -> r.renamed("prioritylevel", "priority").renamed("comments", "description").blankIfAbsent("progressnotes").blankIfAbsent("status")
                .insert("hazards", "added"));
        post("centre/hazardlog/update", r -> r.renamed("prioritylevel", "priority").update("hazards", "added", null));
        post("curriculum/experience/evaluation", r -> r.programItem("evaluation"));
        post("children/update", r -> r.updatePerson("children", "updated"));
        post("poll/vote", Req::vote);
        post("centre/forms/add", r -> r.insert("formresponses", "added"));
        post("parents/details/update", r -> r.updatePerson("users", "updated"));
    }

    // ---------------------------------------------------------------------------------------------
    // UserApi

    private void userApi() {
        open("users/login", r -> r.login(false));
        open("users/freemium/login", r -> r.login(false));
        open("staff/login/pin", r -> r.login(true));
        open("parents/getchildbypin", Req::parentByPin);
        post("parents/child/signin", r -> r.attend(true, "checked_in", "checked_in_already"));
        post("parents/child/signout", r -> r.attend(false, "checked_out", "checked_out_already"));
        post("users/registerdevice", r -> r.insert("devices", "recorded"));
        post("users/logdevice", r -> r.insert("devices", "logged"));
        post("users/log", r -> r.insert("userlogs", "logged"));
        open("users/requestaccessv2", r -> r.insert("accessrequests", "email_invite_sent"));
        get("staff/stats/{centreId}/{uid}/{tkn}", Req::stats);
    }

    // ---------------------------------------------------------------------------------------------
    // ApiService

    private void apiService() {
        // posts and timeline
        get("posts/{endpoint}/{uid}/{tkn}/{centreId}/{filter}/{limit}/{skip}", Req::timeline);
        post("posts/related", Req::relatedPosts);
        get("posts/get/{uid}/{tkn}/{centreId}/{postId}", r -> {
            JsonObject post = r.s.find("posts", r.p("postid"));
            return post != null ? post : result("media_not_found");
        });
        get("posts/collage/{uid}/{tkn}/{centreId}/{limit}/{skip}", r -> r.list("posts", r.forMyChildren()
                .and(d -> !str(d, "mediaurl").isEmpty())));
        get("posts/nottagged/{centreId}/{uid}/{tkn}", r -> r.people(r.children().and(c -> r.count("posts",
                p -> holds(p, "childrenid", str(c, "id"))) == 0)));
        get("posts/uploadtags/{centreId}/{uid}/{tkn}", r -> r.centreDoc().has("uploadtags")
                ? r.centreDoc().get("uploadtags") : new JsonObject());
        get("posts/hashtags/{centreId}/{uid}/{tkn}", Req::hashTags);
        get("posts/likes/{postId}/{centreId}", r -> {
            JsonObject post = r.s.find("posts", r.p("postid"));
            return r.people(u -> post != null && holds(post, "likedby", str(u, "id")));
        });
        get("posts/limit/{centreId}", Req::postLimit);
        post("posts/add", r -> r.postShape().insert("posts", "media_posted"));
        post("posts/update", r -> r.postShape().update("posts", "post_updated", null));
        post("posts/delete", r -> r.delete("posts", "post_deleted"));
        post("posts/pin", r -> {
            boolean pinned = bool(r.root, "pinned");
            return r.update("posts", pinned ? "pinned" : "unpinned", p -> p.addProperty("pinned", pinned));
        });
        post("posts/like", Req::likePost);
        post("posts/activity", r -> r.insert("postactivity", "recorded"));
        post("posts/comments/add", Req::addPostComment);
        post("posts/comments/delete", Req::deletePostComment);
        post("posts/comments/like", Req::likePostComment);

        // message board
        get("staff/messageboard/all/{centreId}/{uid}/{tkn}/{limit}/{page}/{filter}", r -> r.list("messages", r.text("filter")));
        get("staff/messageboard/get/{centreId}/{uid}/{tkn}/{messageId}", r -> {
            JsonObject message = r.s.find("messages", r.p("messageid"));
            return message != null ? message : result("not_found");
        });
        post("staff/messageboard/add", r -> r.messageShape().insert("messages", "message_posted"));
        post("staff/messageboard/comments/post", r -> r.comment(true));
        // The app's comment delete posts the message's Id with the comment's text as Comment to
        // comments/add; its message delete posts only the message's Id to comments/delete
        post("staff/messageboard/comments/add", r -> r.comment(false));
        post("staff/messageboard/comments/delete", r -> str(r.root, "comment").isEmpty() ? r.deleteMessage() : r.comment(false));
        post("staff/messageboard/like", Req::likeMessage);

        // notifications
        get("notifications/get/{centreId}/{uid}/{tkn}/{limit}/{skip}", Req::notifications);
        get("notifications/page/{centreId}/{uid}/{tkn}/{limit}/{skip}", Req::notifications);
        // A notification's row shows its text as "notification"
        post("notifications/send", r -> {
            if (!r.root.has("notification")) {
                r.root.add("notification", r.root.get("message"));
            }
            return r.insert("notifications", "sent");
        });

        // centre
        get("centres/config/{centreId}", Req::config);
        get("centres/info/{centreId}", r -> r.one(r.info()));
        get("centres/info/{centreId}/{location}", r -> r.one(r.info()));
        get("centres/member/{uid}/{tkn}/{centreId}", Req::responsiblePeople);
        get("centres/responsiveperson/{uid}/{tkn}/{centreId}", Req::responsiblePeople);
        get("centres/websites/{centreId}/{uid}/{tkn}", r -> r.list("websites"));
        get("centres/newsletters/{centreId}/{tkn}/{uid}", r -> r.list("newsletters"));
        get("rooms/get/{centreId}/{uid}/{tkn}", Req::rooms);
        get("centre/evacuation/users/{centreId}/{uid}/{tkn}", r -> {
            JsonObject evacuation = new JsonObject();
            // The rows show a child's "child" and a staff member's "staffname"
            JsonArray children = r.people(r.children());
            children.forEach(c -> {
                c.getAsJsonObject().addProperty("child", Req.fullName(c.getAsJsonObject()));
                c.getAsJsonObject().addProperty("childid", str(c.getAsJsonObject(), "id"));
            });
            JsonArray staff = r.people(r.staff());
            staff.forEach(u -> {
                u.getAsJsonObject().addProperty("staffname", Req.fullName(u.getAsJsonObject()));
                u.getAsJsonObject().addProperty("staffid", str(u.getAsJsonObject(), "id"));
            });
            evacuation.add("children", children);
            evacuation.add("staff", staff);
            evacuation.add("visitors", r.list("visitors", Req::visitorIn));
            return evacuation;
        });
        post("centre/evacuation/add", r -> r.insert("evacuations", "recorded"));
        get("qip/get/{centreId}/{uid}/{tkn}", r -> {
            JsonArray qip = r.list("qip");
            return qip.isEmpty() ? new JsonObject() : qip.get(0);
        });
        post("qip/update", r -> r.root.has("id") && !str(r.root, "id").isEmpty()
                ? r.update("qip", "updated", null) : r.insert("qip", "added"));
        get("checklists/get/{centreId}/{date}/{staffType}/{uid}/{tkn}", Req::checklists);
        post("checklists/update", Req::updateChecklist);

        // users and documents
        get("users/get/{centreId}/{uid}/{tkn}", r -> r.people(r.myChildren()));
        get("users/get/{centreId}/{uid}/{tkn}/{roomId}", r -> r.people(r.children().and(r.eq("roomid", "roomid"))));
        get("users/details/{centreId}/{uid}/{tkn}", r -> r.one(pub(r.me)));
        post("users/password/update", Req::updatePassword);
        open("users/password/request", r -> {
            String email = str(r.root, "email");
            boolean known = r.s.all("users").stream().anyMatch(u -> str(u, "email").equalsIgnoreCase(email));
            return known ? r.insert("passwordrequests", "email_invite_sent") : result("not_found", "No account has that e-mail");
        });
        post("users/signature/update", r -> {
            JsonObject user = r.s.find("users", str(r.root, "id"));
            if (user == null) {
                return result("not_found");
            }
            user.addProperty("signature", str(r.root, "signature"));
            user.addProperty("onduty", true);
            return result("now_on_duty");
        });
        get("documents/useful/{centreId}/{uid}/{tkn}", r -> r.list("documents", d -> str(d, "category").equals("useful")));
        get("documents/my/{centreId}/{uid}/{tkn}", r -> r.list("documents", d -> str(d, "category").equals("my")));
        get("documents/staff/{centreId}/{uid}/{tkn}", r -> r.list("documents", d -> str(d, "category").equals("staff")));
        post("documents/user/submit", Req::acknowledge);
        post("documents/staff/submit", Req::acknowledge);

        // feedback
        post("feedback/qip", r -> r.insert("feedback", "feedback_recorded"));
        // A document's feedback names the document as Id
        post("feedback/usertype", r -> r.renamed("id", "documentid").insert("feedback", "feedback_recorded"));
        post("feedback/username", r -> r.renamed("id", "documentid").insert("feedback", "feedback_recorded"));
        post("feedback/curriculum", r -> r.insert("feedback", "feedback_recorded"));

        // children
        get("children/get/{centreId}/{uid}/{tkn}", r -> r.people(r.myChildren()));
        get("children/room/{centreId}/{uid}/{tkn}/{roomId}", r -> r.people(r.children().and(r.eq("roomid", "roomid"))));
        get("children/search/{centreId}/{uid}/{tkn}/{filter}", r -> r.people(r.myChildren().and(c -> r.blank(r.p("filter"))
                || (str(c, "firstname") + " " + str(c, "surname")).toLowerCase(Locale.ROOT).contains(r.p("filter").toLowerCase(Locale.ROOT)))));
        get("children/documents/{centreId}/{childId}/{uid}/{tkn}", r -> r.list("childdocuments", "childid=childid"));
        get("children/goals/{centreId}/{uid}/{tkn}/{childId}", r -> r.list("goals", "childid=childid"));
        get("children/milestones/{centreId}/{childId}/{uid}/{tkn}", r -> r.tagsOfChild("developmentalmilestones",
                "devmilestonesid", d -> true));
        post("children/notes/add", r -> r.insert("notes", "recorded"));
        post("children/immunisation/add", r -> {
            // The posted Id names the child; insert drops "id", so it is kept as childid
            r.root.addProperty("childid", str(r.root, "id"));
            return r.insert("immunisations", "uploaded");
        });
        post("children/handover/add", r -> r.insert("handovers", "recorded"));
        post("children/excursion/sign", Req::signExcursion);
        open("waitlist/add", r -> r.insert("waitlist", "added_to_waitlist"));

        // attendances, casual bookings, re-enrolment
        get("attendances/history/{centreId}/{status}/{childId}/{uid}/{tkn}/{skip}/{limit}", Req::attendanceHistory);
        post("attendances/signin", r -> r.attend(true, "recorded", "already_attending"));
        get("tasks/attendances/{centreId}/{uid}/{tkn}/{attendanceDate}/{roomId}", Req::attendances);
        post("attendances/notattending", Req::notAttending);
        post("attendances/newentry", Req::newEntry);
        post("attendances/room/update", Req::attendanceRoom);
        post("attendances/signature/add", Req::attendanceSignature);
        post("attendances/signature/update", r -> {
            // A parent's signature of a past day; the app reads it back as signaturein
            r.root.addProperty("signaturein", str(r.root, "signature"));
            return r.attendanceSignature();
        });
        // The kiosk posts a visitor's sign-in and sign-out (Action) without a token
        open("visitors/add", Req::visitor);
        get("casuals/get/{centreId}/{uid}/{tkn}", r -> r.list("casuals", r.mine()));
        get("casuals/waitlist/{centreId}/{uid}/{tkn}", r -> r.list("casualwaitlist", r.mine()));
        get("casuals/availability/{centreId}/{uid}/{tkn}/{roomId}/{date}", Req::availability);
        post("casuals/book", Req::book);
        get("reenrolments/info/{centreId}/{uid}/{tkn}", Req::info);
        post("reenrolments/add", r -> r.insert("reenrolments", "added"));

        // daily care reports
        get("tasks/reports/{centreId}/{identifier}/{uid}/{tkn}", r -> r.dayReports(r.p("identifier"), LocalDate.now().toString()));
        get("tasks/reports/{centreId}/{uid}/{tkn}/{date}/{roomId}", r -> r.dayReports(r.p("roomid"), r.p("date")));
        // The app posts the daily info and bottles as a bare array, without a token
        open("tasks/dailyinfo/add", r -> r.intoReports("dailyinfo", null));
        post("tasks/sleepcheck/add", r -> {
            // The app posts the check's Time as typed and reads it back as the timestamp date
            r.root.add("timestamp", Store.date(Req.timeToday(str(r.root, "time"))));
            return r.insert("sleepchecks", "recorded");
        });
        post("tasks/sleepcheck/delete", r -> r.delete("sleepchecks", "deleted"));
        get("tasks/nappychanges/get/{centreId}/{uid}/{tkn}/{roomId}", r -> r.list("nappychanges", "roomid=roomid"));
        get("tasks/nappychanges/child/{centreId}/{uid}/{tkn}/{childId}", r -> {
            JsonObject changes = new JsonObject();
            changes.add("nappychanges", r.list("nappychanges", "childid=childid"));
            return changes;
        });
        post("tasks/nappychanges/add", r -> {
            r.root.add("timestamp", Store.date(System.currentTimeMillis()));
            // The histories show changeby as the name of the staff member who changed it
            r.root.addProperty("changeby", Req.fullName(r.me));
            // The change is kept with the child's room, which the history groups by
            JsonObject child = r.s.find("children", str(r.root, "childid"));
            if (str(r.root, "roomid").isEmpty()) {
                r.root.addProperty("roomid", str(child, "roomid"));
            }
            if (str(r.root, "roomname").isEmpty()) {
                r.root.addProperty("roomname", str(child, "roomname"));
            }
            return r.insert("nappychanges", "recorded");
        });
        post("tasks/nappychanges/delete", r -> r.delete("nappychanges", "deleted"));
        open("tasks/bottles/add", r -> {
            // The history reads bottletime as a date (the picked time today) and shows the feeder as staff
            for (JsonElement b : Req.arrayField(r.root, "bottle")) {
                JsonObject feeder = r.s.find("users", str(b.getAsJsonObject(), "fedbyid"));
                b.getAsJsonObject().add("bottletime", Store.date(Req.timeToday(str(b.getAsJsonObject(), "bottletime"))));
                b.getAsJsonObject().addProperty("staff", feeder == null ? "" : Req.fullName(feeder));
            }
            return r.intoReports("bottle", "bottle");
        });
        post("tasks/bottles/receipt", r -> r.insert("bottlereceipts", "added"));
        // A bottle is kept in its child's daily report (tasks/bottles/add)
        post("tasks/bottles/delete", r -> {
            for (JsonObject report : r.s.all("reports")) {
                JsonObject bottle = str(r.root, "childid").isEmpty() || str(r.root, "childid").equals(str(report, "childid"))
                        ? Req.findIn(Req.arrayField(report, "bottle"), str(r.root, "id")) : null;
                if (bottle != null) {
                    report.getAsJsonArray("bottle").remove(bottle);
                    return result("deleted");
                }
            }
            return result("not_found", "No bottle with id " + str(r.root, "id"));
        });
        get("tasks/sunscreen/get/{centreId}/{uid}/{tkn}", r -> r.list("sunscreen"));
        post("tasks/sunscreen/add", r -> {
            // The app reads appliedtime as a date: the typed time of day today (now when none)
            r.root.add("appliedtime", Store.date(Req.timeToday(str(r.root, "appliedtime"))));
            // The history lists them by the child's room, which the app does not post
            JsonObject child = r.s.find("children", str(r.root, "childid"));
            if (child != null && str(r.root, "roomname").isEmpty()) {
                r.root.addProperty("roomid", str(child, "roomid"));
                r.root.addProperty("roomname", str(child, "roomname"));
            }
            r.insert("sunscreen", "recorded");
            // The page shows the answer as its list: the day's children, as when it opens
            return r.dayReports("-", LocalDate.now().toString());
        });
        post("tasks/sunscreen/delete", r -> r.delete("sunscreen", "deleted"));

        // medication and injuries
        get("medication/get/{centreId}/{uid}/{tkn}/{childId}", r -> r.list("medication", "childid=childid"));
        post("medication/add", r -> r.insert("medication", "medication_recorded"));
        post("medication/update", Req::updateMedication);
        get("injuries/get/{centreId}/{uid}/{tkn}/{status}", r -> r.list("injuries", "status=status"));
        get("injuries/child/{centreId}/{uid}/{tkn}/{childId}", r -> r.list("injuries", "childid=childid"));
        // A report is stored with the name of the staff member who completes it.
        post("injuries/add", r -> {
            r.root.addProperty("status", str(r.root, "parentsignature").isEmpty() ? "unsigned" : "signed");
            if (r.me != null && str(r.root, "staffname").isEmpty()) {
                r.root.addProperty("staffname", Req.fullName(r.me));
            }
            return r.injuryNames().insert("injuries", "recorded");
        });
        // The parent's signature signs the report
        post("injuries/update", r -> r.injuryNames().update("injuries", "updated", i -> {
            if (!str(i, "parentsignature").isEmpty()) {
                i.addProperty("status", "signed");
            }
        }));

        // calendar
        get("calendar/month/{year}/{month}/{centreId}/{uid}/{tkn}", Req::month);
        get("calendar/events/{centreId}/{uid}/{tkn}/{filter}", r -> r.list("events", r.text("filter")));
        get("calendar/events/{centreId}/{uid}/{tkn}", r -> r.list("events"));
        post("calendar/rsvp", Req::rsvp);

        // curriculum and reflections
        get("curriculum/programs/{centreId}/{uid}/{tkn}/{filter}", r -> r.programs(r.list("programs").asList()));
        get("curriculum/program/{centreId}/{uid}/{tkn}/{programId}", r -> r.byId("programs", "programid"));
        post("curriculum/program/complete", r -> r.programItem("completed"));
        post("curriculum/program/evaluation", r -> r.programItem("evaluation"));
        post("curriculum/program/update", Req::updateProgram);
        get("reflections/get/{centreId}/{uid}/{tkn}", r -> r.list("reflections"));
        post("reflections/add", r -> r.blankIfAbsent("managersfeedback").insert("reflections", "reflection_added"));
        post("reflections/update", r -> r.update("reflections", "reflection_updated", null));

        // staff
        get("staff/diary/get/{centreId}/{uid}/{tkn}", r -> r.list("staffdiary"));
        get("rosters/get/{centreId}/{uid}/{tkn}/{startWeek}", r -> r.list("rosters", "startweek=startweek"));
        get("staff/timesheets/{centreId}/{uid}/{tkn}/{date}", r -> r.list("timesheets", "date=reportdate"));
        post("staff/timesheets/update", Req::updateTimeSheet);
        post("staff/checkin", Req::pinCheckIn);
        post("staff/centrecheckin", Req::clock);
        post("staff/roomstatus", r -> {
            if (!bool(r.me, "incentre")) {
                return result("check_into_centre_first", "Check in to the centre first");
            }
            r.me.addProperty("roomid", str(r.root, "roomid"));
            JsonObject room = r.s.find("rooms", str(r.root, "roomid"));
            r.me.addProperty("roomname", str(room, "roomname"));
            r.me.addProperty("status", "signin");
            r.me.add("statusdate", Store.date(System.currentTimeMillis()));
            return result("updated");
        });
        get("staff/centrecheckin/status/{uid}/{tkn}/{centreId}", r -> result(bool(r.me, "incentre") ? "checked_in" : "checked_out"));
        get("staff/details/{centreId}/{uid}/{staffId}/{tkn}", r -> r.people(r.staff().and(u -> str(u, "id").equals(r.p("staffid")))));
    }

    // ---------------------------------------------------------------------------------------------

    /** One request: its path parameters, its posted root object (keys in lower case) and its user. */
    static final class Req {
        final Store s;
        final Map<String, String> params;
        final JsonObject root;
        JsonObject me;

        Req(Store s, Map<String, String> params, JsonElement body) {
            this.s = s;
            this.params = params;
            JsonObject top = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            JsonElement inner = top.size() == 1 ? top.entrySet().iterator().next().getValue() : null;
            this.root = lower(inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : top).getAsJsonObject();
            if (!root.has("token") && top.has("Token")) {
                root.add("token", top.get("Token"));
            }
        }

        static JsonElement lower(JsonElement e) {
            if (e.isJsonObject()) {
                JsonObject out = new JsonObject();
                e.getAsJsonObject().entrySet().forEach(x -> out.add(x.getKey().toLowerCase(Locale.ROOT), lower(x.getValue())));
                return out;
            }
            if (e.isJsonArray()) {
                JsonArray out = new JsonArray();
                e.getAsJsonArray().forEach(x -> out.add(lower(x)));
                return out;
            }
            return e;
        }

        /** A path parameter; "" when absent. */
        String p(String name) {
            String v = params.get(name.toLowerCase(Locale.ROOT));
            return v == null ? "" : v;
        }

        /** A parameter value that selects nothing in particular. */
        boolean blank(String v) {
            return v == null || v.isEmpty() || v.equals("-") || v.equalsIgnoreCase("all") || v.equalsIgnoreCase("null")
                    || v.equals("0") || v.equalsIgnoreCase("latest");
        }

        /** Finds the session of the token in the path or the posted object; checks the caller's id. */
        boolean authorise() {
            String token = params.containsKey("tkn") ? p("tkn") : params.containsKey("token") ? p("token")
                    : params.containsKey("jwt") ? p("jwt") : str(root, "token");
            me = s.session(token);
            if (me == null) {
                return false;
            }
            String uid = params.containsKey("uid") ? p("uid") : p("userid");
            return uid.isEmpty() || uid.equals(str(me, "id"));
        }

        String centre() {
            String c = p("centreid");
            if (c.isEmpty()) {
                c = str(root, "centreid");
            }
            return c.isEmpty() ? str(me, "centreid") : c;
        }

        JsonObject centreDoc() {
            JsonObject c = s.find("centres", centre());
            if (c == null && !s.all("centres").isEmpty()) {
                c = s.all("centres").get(0);
            }
            return c == null ? new JsonObject() : c;
        }

        // --- selections

        Predicate<JsonObject> inCentre() {
            String c = centre();
            return d -> c.isEmpty() || !d.has("centreid") || c.equals(str(d, "centreid"));
        }

        Predicate<JsonObject> mine() {
            String id = str(me, "id");
            return d -> id.equals(str(d, "userid"));
        }

        /** Documents whose field equals the path parameter, unless the parameter is blank. */
        Predicate<JsonObject> eq(String param, String field) {
            String v = p(param);
            return d -> blank(v) || v.equals(str(d, field)) || holds(d, field, v);
        }

        /** Documents that mention the parameter's text, unless it is blank. */
        Predicate<JsonObject> text(String param) {
            String v = p(param).toLowerCase(Locale.ROOT);
            return d -> blank(v) || d.toString().toLowerCase(Locale.ROOT).contains(v);
        }

        /** Notifications meant for everyone or for this user. */
        Predicate<JsonObject> forMe() {
            String id = str(me, "id");
            return d -> !d.has("touserid") || id.equals(str(d, "touserid")) || holds(d, "touserids", id);
        }

        /** Documents of the day (yyyy-MM-dd): by their attendance date, else naming the day or added on it. */
        Predicate<JsonObject> onDay(String day) {
            return d -> blank(day) || (!str(d, "attendancedate").isEmpty() ? str(d, "attendancedate").startsWith(day)
                    : d.toString().contains(day) || java.time.Instant.ofEpochMilli(Store.dateOf(d, "dateadded"))
                    .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString().equals(day));
        }

        Predicate<JsonObject> staff() {
            return u -> "staff".equalsIgnoreCase(str(u, "usertype"));
        }

        Predicate<JsonObject> children() {
            return u -> "child".equalsIgnoreCase(str(u, "usertype"));
        }

        /** A parent's own children; every child of the centre for staff. */
        Predicate<JsonObject> myChildren() {
            boolean parent = "parent".equalsIgnoreCase(str(me, "usertype"));
            String id = str(me, "id");
            return children().and(c -> !parent || holds(c, "parentids", id));
        }

        int count(String kind, Predicate<JsonObject> which) {
            return (int) s.all(kind).stream().filter(inCentre()).filter(which).count();
        }

        // --- answers

        JsonArray one(JsonObject o) {
            JsonArray a = new JsonArray();
            if (o != null) {
                a.add(o);
            }
            return a;
        }

        /** Users and children of the centre that match, without passwords and PINs. */
        JsonArray people(Predicate<JsonObject> which) {
            List<JsonObject> all = s.all("users");
            all.addAll(s.all("children"));
            JsonArray out = new JsonArray();
            all.stream().filter(inCentre()).filter(which).map(Store::pub).forEach(out::add);
            return out;
        }

        /** The documents of a kind in the centre, newest first, paged by {limit}, {skip}, {page}. */
        JsonArray list(String kind, Predicate<JsonObject> which) {
            List<JsonObject> docs = new ArrayList<>(s.all(kind).stream().filter(inCentre()).filter(which).toList());
            docs.sort(Comparator.comparingLong((JsonObject d) -> Store.dateOf(d, "dateadded")).reversed());
            docs.sort(Comparator.comparing((JsonObject d) -> !bool(d, "pinned")));
            int limit = params.containsKey("limit") ? Integer.parseInt(p("limit")) : Integer.MAX_VALUE;
            int skip = params.containsKey("skip") ? Integer.parseInt(p("skip"))
                    : params.containsKey("page") && limit != Integer.MAX_VALUE ? Integer.parseInt(p("page")) * limit : 0;
            return Store.array(docs.stream().skip(skip).limit(limit).toList());
        }

        /** A list filtered by "param=field" pairs. */
        JsonArray list(String kind, String... filters) {
            Predicate<JsonObject> which = d -> true;
            for (String f : filters) {
                String[] pf = f.split("=");
                which = which.and(eq(pf[0], pf[1]));
            }
            return list(kind, which);
        }

        JsonArray byId(String kind, String param) {
            return one(s.find(kind, p(param)));
        }

        // --- writes

        JsonObject ok(String result, JsonObject doc) {
            JsonObject o = result(result);
            o.add("_id", doc.get("_id"));
            o.addProperty("id", str(doc, "id"));
            return o;
        }

        /** Turns posted "yyyy-MM-dd HH:mm" fields into {"$date": ms}, the shape the app reads back. */
        Req dated(String... keys) {
            for (String key : keys) {
                String v = str(root, key);
                if (v.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
                    root.add(key, Store.date(java.time.LocalDateTime.parse(v.replace(' ', 'T'))
                            .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
                }
            }
            return this;
        }

        /**
         * A message is read back with its text as "post", the poster's name as "username" and the tagged
         * staff as the lists "staff" and "staffname"; the app posts them as Message, StaffName,
         * StaffIdArray and StaffNameArray.
         */
        Req messageShape() {
            if (root.has("message") && !root.has("post")) {
                root.add("post", root.get("message"));
            }
            JsonElement poster = root.remove("staffname");
            if (poster != null && poster.isJsonPrimitive() && str(root, "username").isEmpty()) {
                root.add("username", poster);
            }
            if (root.has("staffidarray")) {
                root.add("staff", root.remove("staffidarray"));
            }
            if (root.has("staffnamearray")) {
                root.add("staffname", root.remove("staffnamearray"));
            }
            return this;
        }

        /** Gives a field the server fills in later (feedback, notes, status) its empty value. */
        Req blankIfAbsent(String key) {
            if (!root.has(key)) {
                root.addProperty(key, "");
            }
            return this;
        }

        /** Stores the posted object as a new document of the kind. */
        JsonObject insert(String kind, String result) {
            JsonObject doc = root.deepCopy();
            doc.remove("token");
            doc.remove("id");
            doc.remove("_id");
            if (str(doc, "centreid").isEmpty()) {
                doc.addProperty("centreid", centre());
            }
            if (me != null) {
                if (str(doc, "userid").isEmpty()) {
                    doc.addProperty("userid", str(me, "id"));
                }
                if (str(doc, "username").isEmpty()) {
                    doc.addProperty("username", (str(me, "firstname") + " " + str(me, "surname")).trim());
                }
                if (str(doc, "usertype").isEmpty()) {
                    doc.addProperty("usertype", str(me, "usertype"));
                }
            }
            doc.add("dateadded", Store.date(System.currentTimeMillis()));
            return ok(result, s.add(kind, doc));
        }

        interface Change {
            void apply(JsonObject target);
        }

        /** Merges the posted fields into the document named by the posted "Id". */
        JsonObject update(String kind, String result, Change change) {
            String id = str(root, "id");
            if (id.isEmpty()) {
                id = str(root, "programid");
            }
            JsonObject target = s.find(kind, id);
            if (target == null) {
                return result("not_found", "No " + kind + " with id " + id);
            }
            merge(target);
            if (change != null) {
                change.apply(target);
            }
            return ok(result, target);
        }

        private void merge(JsonObject target) {
            root.entrySet().forEach(x -> {
                String k = x.getKey();
                boolean owner = k.equals("userid") || k.equals("usertype") || k.equals("centreid");
                if (!k.equals("token") && !k.equals("id") && !k.equals("_id") && !k.equals("password") && !k.equals("pin")
                        && !(owner && target.has(k))) {
                    target.add(k, x.getValue());
                }
            });
            target.add("dateupdated", Store.date(System.currentTimeMillis()));
        }

        /** Updates a user or child; a parent may only change themselves and their children. */
        JsonObject updatePerson(String kind, String result) {
            JsonObject target = s.find(kind, str(root, "id"));
            if (target == null) {
                return result("not_found");
            }
            boolean parent = "parent".equalsIgnoreCase(str(me, "usertype"));
            if (parent && target != me && !holds(target, "parentids", str(me, "id"))) {
                return result("not_allowed", "Parents may only change their own details");
            }
            merge(target);
            if (kind.equals("children") && !root.has("bookings")) {
                target.add("bookings", Store.bookings(target));
            }
            return ok(result, target);
        }

        JsonObject delete(String kind, String result) {
            String id = str(root, "id");
            return s.remove(kind, id) ? result(result) : result("not_found", "No " + kind + " with id " + id);
        }

        // --- the endpoints with their own rules

        JsonObject login(boolean byPin) {
            String centre = str(root, "centreid");
            JsonObject user = null;
            for (JsonObject u : s.all("users")) {
                boolean centreOk = centre.isEmpty() || centre.equals(str(u, "centreid"));
                boolean match = byPin
                        ? !str(root, "pin").isEmpty() && str(root, "pin").equals(str(u, "pin")) && "staff".equals(str(u, "usertype"))
                        : str(root, "email").equalsIgnoreCase(str(u, "email")) && !str(root, "password").isEmpty()
                        && str(root, "password").equals(str(u, "password"));
                if (centreOk && match) {
                    user = u;
                    break;
                }
            }
            if (user == null) {
                return result(byPin ? "invalid_pin" : "invalid_login", byPin ? "The PIN is not right" : "The e-mail or password is not right");
            }
            me = user;
            JsonObject answer = pub(user);
            JsonObject centreDoc = centreDoc();
            answer.addProperty("result", "logged_in");
            answer.addProperty("token", s.login(user));
            answer.addProperty("centre", str(centreDoc, "name"));
            answer.addProperty("alias", str(centreDoc, "alias"));
            answer.addProperty("location", str(centreDoc, "location"));
            answer.add("assignedchildren", "parent".equals(str(user, "usertype")) ? people(myChildren()) : new JsonArray());
            return answer;
        }

        JsonObject parentByPin() {
            for (JsonObject u : s.all("users")) {
                if ("parent".equals(str(u, "usertype")) && !str(root, "pin").isEmpty() && str(root, "pin").equals(str(u, "pin"))) {
                    me = u;
                    JsonObject answer = pub(u);
                    answer.addProperty("result", "found");
                    // The PIN proves the parent: the answer carries a token for the parent's calls
                    answer.addProperty("token", s.login(u));
                    answer.add("assignedchildren", people(myChildren()));
                    return answer;
                }
            }
            return result("not_found", "No parent has that PIN");
        }

        JsonArray config() {
            JsonObject c = centreDoc();
            JsonObject config = c.has("config") ? c.getAsJsonObject("config").deepCopy() : new JsonObject();
            for (String k : new String[]{"name", "alias", "location", "logo"}) {
                config.addProperty(k, str(c, k));
            }
            config.add("lastupdated", c.get("dateadded"));
            config.add("_id", c.get("_id"));
            return one(config);
        }

        /**
         * The centre's responsible people (staff with an rprank above 0), those on duty first, each
         * with its staffid and staffname as the responsible-person panel and the timeline read them.
         */
        JsonArray responsiblePeople() {
            List<JsonObject> people = new ArrayList<>();
            people(staff().and(u -> u.has("rprank") && u.get("rprank").getAsInt() > 0))
                    .forEach(e -> people.add(e.getAsJsonObject()));
            people.sort(Comparator.comparing((JsonObject u) -> !bool(u, "onduty")));
            for (JsonObject u : people) {
                u.addProperty("staffid", str(u, "id"));
                u.addProperty("staffname", fullName(u));
            }
            return Store.array(people);
        }

        JsonObject info() {
            JsonObject info = centreDoc().deepCopy();
            info.remove("config");
            info.remove("uploadtags");
            return info;
        }

        /** The rooms with the children and staff in each. */
        JsonArray rooms() {
            JsonArray out = new JsonArray();
            List<JsonObject> kids = s.all("children").stream().filter(inCentre()).toList();
            List<JsonObject> staff = s.all("users").stream().filter(inCentre()).filter(staff()).toList();
            for (JsonObject room : s.all("rooms").stream().filter(inCentre()).toList()) {
                JsonObject r = room.deepCopy();
                String id = str(room, "id");
                JsonArray inRoom = new JsonArray();
                kids.stream().filter(k -> id.equals(str(k, "roomid"))).map(Store::pub).forEach(inRoom::add);
                JsonArray staffIn = new JsonArray();
                staff.stream().filter(u -> id.equals(str(u, "roomid"))).map(Store::pub).forEach(staffIn::add);
                r.add("children", inRoom);
                r.add("staffs", staffIn);
                r.addProperty("childreninroom", inRoom.size());
                r.addProperty("staffinroom", staffIn.size());
                r.addProperty("totalchildrenincentre", kids.size());
                r.addProperty("totalstaffinrooms", staff.size());
                out.add(r);
            }
            return out;
        }

        /**
         * The daily report of each child of the room ("all": every room) on the day, made on first
         * asking; "Id" names the report the daily info and bottle saves go to.
         */
        JsonArray dayReports(String room, String day) {
            JsonArray out = new JsonArray();
            s.all("children").stream().filter(inCentre()).filter(c -> blank(room) || room.equals(str(c, "roomid"))).forEach(child -> {
                JsonObject report = s.all("reports").stream().filter(d -> str(d, "childid").equals(str(child, "id"))
                        && str(d, "attendancedate").equals(day)).findFirst().orElse(null);
                if (report == null) {
                    report = new JsonObject();
                    report.addProperty("childid", str(child, "id"));
                    report.addProperty("child", (str(child, "firstname") + " " + str(child, "surname")).trim());
                    report.addProperty("roomid", str(child, "roomid"));
                    report.addProperty("roomname", str(child, "roomname"));
                    report.addProperty("centreid", str(child, "centreid"));
                    report.addProperty("attendancedate", day);
                    report.addProperty("attending", true);
                    report.add("bottle", new JsonArray());
                    report.add("dateadded", Store.date(System.currentTimeMillis()));
                    report = s.add("reports", report);
                }
                report.addProperty("Id", str(report, "id"));
                // The sunscreen page marks a child who has had an application that day
                report.addProperty("sunscreen", !list("sunscreen", d -> str(d, "childid").equals(str(child, "id")) && onDay(day).test(d)).isEmpty());
                out.add(report);
            });
            return out;
        }

        /**
         * Saves the posted array into the reports its items name by "Id": merged into the report, or
         * (with a list field) added to that list of the report.
         */
        JsonObject intoReports(String key, String listField) {
            JsonArray items = root.has(key) && root.get(key).isJsonArray() ? root.getAsJsonArray(key) : new JsonArray();
            int saved = 0;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject report = s.find("reports", str(item, "id"));
                if (report == null) {
                    continue;
                }
                if (listField == null) {
                    item.entrySet().forEach(x -> {
                        if (!x.getKey().equals("id") && !x.getKey().equals("centreid")) {
                            report.add(x.getKey(), x.getValue());
                        }
                    });
                } else {
                    JsonArray list = report.has(listField) && report.get(listField).isJsonArray() ? report.getAsJsonArray(listField) : new JsonArray();
                    JsonObject entry = item.deepCopy();
                    entry.remove("id");
                    entry.addProperty("id", s.newId());
                    list.add(entry);
                    report.add(listField, list);
                }
                saved++;
            }
            return saved == 0 ? result("not_found", "No report with the posted Id") : result("recorded");
        }

        /** A child's day: the child, their attendance and the reports about them on that date. */
        JsonObject childDay() {
            JsonObject child = s.find("children", p("childid"));
            JsonObject day = new JsonObject();
            if (child == null) {
                return result("not_found");
            }
            Predicate<JsonObject> about = d -> str(d, "childid").equals(p("childid")) || holds(d, "childrenid", p("childid"));
            day.add("child", pub(child));
            JsonArray attendance = list("attendances", about.and(onDay(p("date"))));
            // An empty one on a day without one: the app's ReportEntity.isEmptyAttendance() reads it so
            day.add("attendance", attendance.isEmpty() ? new JsonObject() : attendance.get(0));
            JsonArray info = list("reports", about.and(onDay(p("date"))));
            // An object even on a day without one: the app's ChildDetailDeserializer reads it as one
            day.add("dailyinformation", info.isEmpty() ? new JsonObject() : info.get(0));
            day.add("sunscreen", list("sunscreen", about.and(onDay(p("date")))));
            day.add("sleepcheck", list("sleepchecks", about.and(onDay(p("date")))));
            day.add("nappychanges", list("nappychanges", about.and(onDay(p("date")))));
            day.add("notes", list("notes", about));
            day.add("parents", people(u -> holds(child, "parentids", str(u, "id"))));
            day.add("learningoutcomes", tagsOfChild("learningoutcomes", "learningoutcomesid", onDay(p("date"))));
            return day;
        }

        JsonObject stats() {
            long monthAgo = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
            JsonObject stat = new JsonObject();
            stat.addProperty("posts", count("posts", mine()));
            stat.addProperty("totalposts", count("posts", d -> true));
            stat.addProperty("totalpostslast30", count("posts", d -> Store.dateOf(d, "dateadded") >= monthAgo));
            stat.addProperty("sleepchecks", count("sleepchecks", mine()));
            stat.addProperty("nappychanges", count("nappychanges", mine()));
            stat.addProperty("totalreflections", count("reflections", d -> true));
            stat.add("logs", list("userlogs", mine()));
            return stat;
        }

        /**
         * The timeline by the app's filter: mypost, portfolio, announcements, draft (the caller's),
         * parents, review (parents' posts not yet approved), children (tagging the caller's
         * children), popular (liked, most liked first), search_&lt;text&gt;, roomid_&lt;id&gt; (tagging
         * a child of the room), childid_&lt;id&gt;; "-" or empty: every post.
         */
        JsonArray timeline() {
            String filter = p("filter");
            Predicate<JsonObject> which;
            if (filter.startsWith("childid_")) {
                String child = filter.substring("childid_".length());
                which = d -> holds(d, "childrenid", child);
            } else if (filter.startsWith("roomid_")) {
                String room = filter.substring("roomid_".length());
                List<String> kids = s.all("children").stream().filter(c -> room.equals(str(c, "roomid"))).map(c -> str(c, "id")).toList();
                which = d -> room.equals(str(d, "roomid")) || Store.values(d.get("childrenid")).stream().anyMatch(kids::contains);
            } else if (filter.startsWith("search_")) {
                String text = filter.substring("search_".length()).trim().toLowerCase(Locale.ROOT);
                which = d -> (str(d, "post") + " " + str(d, "title") + " " + str(d, "observation") + " " + str(d, "children")
                        + " " + str(d, "username") + " " + String.join(" ", Store.values(d.get("customtags"))))
                        .toLowerCase(Locale.ROOT).contains(text);
            } else {
                which = switch (filter) {
                    case "mypost" -> mine();
                    case "portfolio" -> d -> !str(d, "portfolio").isEmpty();
                    case "announcements" -> d -> bool(d, "announcement");
                    case "draft" -> mine().and(d -> bool(d, "draft"));
                    case "parents" -> d -> bool(d, "isparent");
                    case "review" -> d -> bool(d, "isparent") && !bool(d, "approved");
                    case "children" -> {
                        List<String> kids = people(myChildren()).asList().stream().map(c -> str(c.getAsJsonObject(), "id")).toList();
                        yield d -> Store.values(d.get("childrenid")).stream().anyMatch(kids::contains);
                    }
                    case "popular" -> d -> d.has("likes") && d.get("likes").getAsInt() > 0;
                    default -> d -> true;
                };
            }
            which = which.and(forMyChildren());
            JsonArray posts = list("posts", which.and(d -> !bool(d, "draft") || mine().test(d)));
            if ("popular".equals(filter)) {
                List<JsonObject> liked = new ArrayList<>();
                posts.forEach(e -> liked.add(e.getAsJsonObject()));
                liked.sort(Comparator.comparingInt((JsonObject d) -> d.get("likes").getAsInt()).reversed());
                return Store.array(liked);
            }
            return posts;
        }

        /** For a parent, the posts about their children and the posts about no child; every post for staff. */
        Predicate<JsonObject> forMyChildren() {
            if (!"parent".equalsIgnoreCase(str(me, "usertype"))) {
                return d -> true;
            }
            List<String> kids = people(myChildren()).asList().stream().map(c -> str(c.getAsJsonObject(), "id")).toList();
            return d -> Store.values(d.get("childrenid")).isEmpty() || Store.values(d.get("childrenid")).stream().anyMatch(kids::contains);
        }

        /**
         * A post as the app's MediaEntity reads it: the tagged children (ChildrenIds) as the list
         * childrenid, the tags posted as comma (or ";") lists as the lists the entity reads, with the
         * ids resolved to the centre's upload tags, and Draft ("yes"/"no") as a boolean.
         */
        Req postShape() {
            if (root.has("childrenids")) {
                root.add("childrenid", strings(Store.values(root.remove("childrenids"))));
            }
            tags("learningoutcomes", "learningoutcomesid", "learningoutcomes", "learningoutcomes");
            tags("nqs", "nqsid", "nqs", "nqs");
            tags("theorists", "theoristsid", "theorists", "theorists");
            tags("developmentalmilestones", "devmilestonesid", "devmilestones", "developmentalmilestones");
            tags("principlespractices", null, "principlespractice", "principlespractices");
            tags("mtop", "mtopoutcomesid", "mtopoutcomes", "mtopoutcomes");
            tags("kindyoutcomes", null, "kindyoutcomes", "qldkindergartenoutcomes");
            if (root.has("draft")) {
                root.addProperty("draft", bool(root, "draft"));
            }
            return this;
        }

        private void tags(String posted, String idField, String textField, String uploadTags) {
            if (!root.has(posted) || !root.get(posted).isJsonPrimitive()) {
                return;
            }
            List<String> values = new ArrayList<>();
            for (String v : str(root, posted).split("[,;]")) {
                if (!v.trim().isEmpty()) {
                    values.add(v.trim());
                }
            }
            root.remove(posted);
            JsonElement known = centreDoc().has("uploadtags") ? centreDoc().getAsJsonObject("uploadtags").get(uploadTags) : null;
            List<String> texts = new ArrayList<>();
            for (String v : values) {
                String text = v;
                if (known != null && known.isJsonArray()) {
                    for (JsonElement t : known.getAsJsonArray()) {
                        if (v.equals(str(t.getAsJsonObject(), "outcomeid"))) {
                            text = str(t.getAsJsonObject(), "outcome").isEmpty() ? str(t.getAsJsonObject(), "description")
                                    : str(t.getAsJsonObject(), "outcome");
                        }
                    }
                }
                texts.add(text);
            }
            if (idField != null) {
                root.add(idField, strings(values));
            }
            root.add(textField, strings(texts));
        }

        static JsonArray strings(List<String> values) {
            JsonArray a = new JsonArray();
            values.forEach(a::add);
            return a;
        }

        /**
         * The centre's upload tags of a kind (as OutcomeEntity rows) that the posts about the path's
         * child tagged by id in idField, once for each post that tagged them.
         */
        JsonArray tagsOfChild(String uploadTags, String idField, Predicate<JsonObject> which) {
            JsonElement known = centreDoc().has("uploadtags") ? centreDoc().getAsJsonObject("uploadtags").get(uploadTags) : null;
            JsonArray out = new JsonArray();
            if (known == null || !known.isJsonArray()) {
                return out;
            }
            for (JsonObject post : s.all("posts").stream().filter(inCentre()).filter(which)
                    .filter(d -> holds(d, "childrenid", p("childid"))).toList()) {
                for (JsonElement t : known.getAsJsonArray()) {
                    if (holds(post, idField, str(t.getAsJsonObject(), "outcomeid"))) {
                        out.add(t);
                    }
                }
            }
            return out;
        }

        JsonArray relatedPosts() {
            List<String> wanted = Store.values(root.get("childrenids"));
            List<JsonObject> posts = s.all("posts").stream().filter(inCentre())
                    .filter(d -> wanted.isEmpty() || Store.values(d.get("childrenid")).stream().anyMatch(wanted::contains))
                    .sorted(Comparator.comparingLong((JsonObject d) -> Store.dateOf(d, "dateadded")).reversed()).toList();
            int skip = root.has("skip") ? root.get("skip").getAsInt() : 0;
            int limit = root.has("limit") ? root.get("limit").getAsInt() : 20;
            return Store.array(posts.stream().skip(skip).limit(limit).toList());
        }

        JsonArray hashTags() {
            List<String> tags = new ArrayList<>(Store.values(centreDoc().get("hashtags")));
            s.all("posts").stream().filter(inCentre()).forEach(p -> Store.values(p.get("customtags")).forEach(t -> {
                if (!tags.contains(t)) {
                    tags.add(t);
                }
            }));
            JsonArray out = new JsonArray();
            tags.forEach(out::add);
            return out;
        }

        JsonObject postLimit() {
            LocalDate first = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1);
            long since = first.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            int limit = centreDoc().has("postlimit") ? centreDoc().get("postlimit").getAsInt() : Integer.MAX_VALUE;
            int posted = count("posts", d -> Store.dateOf(d, "dateadded") >= since);
            return posted >= limit ? result("over_limit", posted + " posts this month") : result("ok", posted + " posts this month");
        }

        JsonObject likePost() {
            // The app names the post PostId
            JsonObject post = s.find("posts", str(root, root.has("postid") ? "postid" : "id"));
            if (post == null) {
                return result("media_not_found");
            }
            boolean liked = toggle(post, "likedby", str(me, "id"));
            post.addProperty("likes", post.getAsJsonArray("likedby").size());
            JsonObject answer = post.deepCopy();
            answer.addProperty("result", liked ? "liked" : "unliked");
            // The app reads the new count from total_likes
            answer.addProperty("total_likes", post.get("likes").getAsInt());
            return answer;
        }

        /** Adds value to the array field, or takes it out when it is there; true when added. */
        static boolean toggle(JsonObject doc, String field, String value) {
            JsonArray list = doc.has(field) && doc.get(field).isJsonArray() ? doc.getAsJsonArray(field) : new JsonArray();
            doc.add(field, list);
            for (int i = 0; i < list.size(); i++) {
                if (value.equals(list.get(i).getAsString())) {
                    list.remove(i);
                    return false;
                }
            }
            list.add(value);
            return true;
        }

        JsonObject entryOfMe() {
            JsonObject e = new JsonObject();
            e.addProperty("userid", str(me, "id"));
            e.addProperty("username", (str(me, "firstname") + " " + str(me, "surname")).trim());
            e.addProperty("usertype", str(me, "usertype"));
            e.add("dateadded", Store.date(System.currentTimeMillis()));
            e.add("createddate", Store.date(System.currentTimeMillis()));
            return e;
        }

        /** A message board entry of the caller: the app matches it by staffid and shows staff. */
        JsonObject staffEntry() {
            JsonObject e = entryOfMe();
            e.addProperty("staffid", str(me, "id"));
            e.addProperty("staff", fullName(me));
            return e;
        }

        boolean admin() {
            return "admin".equalsIgnoreCase(str(me, "stafftype")) || "admin".equalsIgnoreCase(str(me, "usertype"));
        }

        /**
         * Adds this user's comment on a message board post, or (add false) deletes the comment with
         * the posted text: its writer's or, for an admin, anyone's.
         */
        JsonObject comment(boolean add) {
            JsonObject message = s.find("messages", str(root, "id"));
            if (message == null) {
                return result("not_found");
            }
            JsonArray comments = message.has("messagecomments") ? message.getAsJsonArray("messagecomments") : new JsonArray();
            message.add("messagecomments", comments);
            if (add) {
                JsonObject c = staffEntry();
                c.addProperty("comment", str(root, "comment"));
                // The message view names a comment's author by staff and staffid
                c.addProperty("staffid", str(me, "id"));
                c.addProperty("staff", str(c, "username"));
                c.addProperty("postid", str(message, "id"));
                c.addProperty("id", s.newId());
                comments.add(c);
                return result("commented");
            }
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject c = comments.get(i).getAsJsonObject();
                if (str(c, "comment").equals(str(root, "comment")) && (str(c, "userid").equals(str(me, "id")) || admin())) {
                    comments.remove(i);
                    return result("deleted");
                }
            }
            return result("not_found");
        }

        /** Deletes a message board post: its writer or an admin. */
        JsonObject deleteMessage() {
            JsonObject message = s.find("messages", str(root, "id"));
            if (message == null) {
                return result("not_found");
            }
            if (!str(message, "userid").equals(str(me, "id")) && !admin()) {
                return result("not_allowed", "Only its writer or an admin deletes a message");
            }
            s.remove("messages", str(message, "id"));
            return result("deleted");
        }

        JsonObject likeMessage() {
            JsonObject message = s.find("messages", str(root, "id"));
            if (message == null) {
                return result("not_found");
            }
            JsonArray likes = message.has("messagelikes") ? message.getAsJsonArray("messagelikes") : new JsonArray();
            message.add("messagelikes", likes);
            // The app reads the new number of likes as the result
            for (int i = 0; i < likes.size(); i++) {
                if (str(likes.get(i).getAsJsonObject(), "userid").equals(str(me, "id"))) {
                    likes.remove(i);
                    return result(String.valueOf(likes.size()), "unliked");
                }
            }
            likes.add(staffEntry());
            return result(String.valueOf(likes.size()), "liked");
        }

        JsonObject readConfirm() {
            JsonObject message = s.find("messages", str(root, "id"));
            if (message == null) {
                return result("not_found");
            }
            JsonArray read = message.has("readconfirmaton") ? message.getAsJsonArray("readconfirmaton") : new JsonArray();
            message.add("readconfirmaton", read);
            for (JsonElement e : read) {
                if (str(e.getAsJsonObject(), "userid").equals(str(me, "id"))) {
                    return result("read_confirmed");
                }
            }
            read.add(staffEntry());
            return result("read_confirmed");
        }

        JsonObject vote() {
            JsonObject post = s.find("posts", str(root, "id"));
            if (post == null) {
                return result("media_not_found");
            }
            JsonArray results = post.has("pollresults") ? post.getAsJsonArray("pollresults") : new JsonArray();
            post.add("pollresults", results);
            for (int i = results.size() - 1; i >= 0; i--) {
                if (str(results.get(i).getAsJsonObject(), "userid").equals(str(me, "id"))) {
                    results.remove(i);
                }
            }
            JsonObject vote = entryOfMe();
            vote.addProperty("vote", str(root, "vote"));
            vote.addProperty("other", str(root, "other"));
            results.add(vote);
            return result("poll_updated");
        }

        JsonObject rsvp() {
            JsonObject event = s.find("events", str(root, "eventid"));
            if (event == null) {
                return result("not_found");
            }
            JsonArray rsvps = event.has("rvsp") ? event.getAsJsonArray("rvsp") : new JsonArray();
            event.add("rvsp", rsvps);
            for (int i = rsvps.size() - 1; i >= 0; i--) {
                if (str(rsvps.get(i).getAsJsonObject(), "parentid").equals(str(me, "id"))) {
                    rsvps.remove(i);
                }
            }
            JsonObject entry = entryOfMe();
            entry.addProperty("parentid", str(me, "id"));
            entry.addProperty("attending", str(root, "attending"));
            entry.addProperty("title", (str(me, "firstname") + " " + str(me, "surname")).trim());
            if (root.has("numbersattending")) {
                entry.add("numbersattending", root.get("numbersattending"));
            }
            rsvps.add(entry);
            return result("rsvp");
        }

        /** A visitor signed in and not yet signed out. */
        static boolean visitorIn(JsonObject v) {
            return Store.dateOf(v, "signin") > 0 && Store.dateOf(v, "signout") == 0;
        }

        /**
         * A visitor signs in (Action "signin": a new visitor record of the posted centre) or out
         * (Action "signout": the record named by Id gets its SignatureOut and sign-out time).
         */
        JsonObject visitor() {
            if ("signout".equals(str(root, "action"))) {
                JsonObject v = s.find("visitors", str(root, "id"));
                if (v == null || !visitorIn(v)) {
                    return result("not_found", "No visitor signed in with id " + str(root, "id"));
                }
                v.addProperty("signatureout", str(root, "signatureout"));
                v.add("signout", Store.date(System.currentTimeMillis()));
                return ok("recorded", v);
            }
            if (str(root, "name").isEmpty() || s.find("centres", str(root, "centreid")) == null) {
                return result("bad_request", "A visitor signs in with a name at a centre");
            }
            root.remove("action");
            root.add("signin", Store.date(System.currentTimeMillis()));
            return insert("visitors", "recorded");
        }

        /**
         * The swap shop of every centre by the listing's filter: "myitems" (the caller's), "centre"
         * (the caller's centre), "oldest" (oldest first); "latest" or other: newest first.
         */
        JsonArray swapShop() {
            String filter = p("filter");
            String centre = str(me, "centreid");
            Predicate<JsonObject> which = switch (filter) {
                case "myitems", "mine" -> mine();
                case "centre" -> d -> centre.equals(str(d, "centreid"));
                default -> d -> true;
            };
            Comparator<JsonObject> byDate = Comparator.comparingLong((JsonObject d) -> Store.dateOf(d, "dateadded"));
            List<JsonObject> items = new ArrayList<>(s.all("swapshop").stream().filter(which).toList());
            items.sort("oldest".equals(filter) ? byDate : byDate.reversed());
            return Store.array(items.stream().skip(Integer.parseInt(p("skip"))).limit(Integer.parseInt(p("limit"))).toList());
        }

        /** The names the backend keeps some injury report fields under, as the report page reads them. */
        Req injuryNames() {
            return renamed("directornotified", "directorynotified").renamed("directornotifieddatetime", "directorynotifieddatetime")
                    .renamed("witnessname", "witnesssname").renamed("witnesssignature", "witnessssignature")
                    .renamed("personcompletingsignature", "staffsignature").renamed("incidenttype", "incidentacknowledge")
                    .renamed("emergencyservicesattend", "emergencyservices");
        }

        /** Renames a posted field. */
        Req renamed(String from, String to) {
            if (root.has(from)) {
                root.add(to, root.remove(from));
            }
            return this;
        }

        /**
         * A parent's permission for an excursion: kept in the excursion's parentpermission (one entry
         * per parent, the latest), with the parent's name as parentname, as the reopened excursion reads it.
         */
        JsonObject signExcursion() {
            JsonObject excursion = s.find("excursions", str(root, "excursionid"));
            if (excursion == null) {
                return result("not_found", "No excursion with id " + str(root, "excursionid"));
            }
            String parentId = str(root, "parentid").isEmpty() ? str(me, "id") : str(root, "parentid");
            JsonObject entry = root.deepCopy();
            entry.remove("token");
            entry.addProperty("parentid", parentId);
            entry.addProperty("parentname", str(root, "parent").isEmpty() ? fullName(me) : str(root, "parent"));
            entry.add("dateadded", Store.date(System.currentTimeMillis()));
            JsonArray permissions = arrayField(excursion, "parentpermission");
            for (int i = permissions.size() - 1; i >= 0; i--) {
                if (parentId.equals(str(permissions.get(i).getAsJsonObject(), "parentid"))) {
                    permissions.remove(i);
                }
            }
            permissions.add(entry);
            return ok("excursion_signed", excursion);
        }

        JsonObject acknowledge() {
            JsonObject document = s.find("documents", str(root, "documentid"));
            if (document != null) {
                JsonArray track = document.has("track") ? document.getAsJsonArray("track") : new JsonArray();
                document.add("track", track);
                JsonObject entry = pub(me);
                entry.addProperty("userid", str(me, "id"));
                if (staff().test(me)) {
                    entry.addProperty("staffid", str(me, "id"));
                }
                track.add(entry);
            }
            insert("documentresponses", "acknowledged");
            return result("acknowledged");
        }

        JsonObject updatePassword() {
            JsonObject user = s.find("users", str(root, "id"));
            if (user == null) {
                user = me;
            }
            if (user != me) {
                return result("not_allowed");
            }
            String old = str(root, "oldpassword");
            if (!old.isEmpty() && !old.equals(str(user, "password"))) {
                return result("invalid_password", "The current password is not right");
            }
            // The reset screen sends "Password"; the PIN screen sends "Pin"
            boolean pin = root.has("pin");
            String next = pin ? str(root, "pin") : str(root, "newpassword").isEmpty() ? str(root, "password") : str(root, "newpassword");
            if (next.isEmpty()) {
                return result(pin ? "invalid_pin" : "invalid_password", "The new value is empty");
            }
            user.addProperty(pin ? "pin" : "password", next);
            return result("updated");
        }

        /** The yyyy-MM-dd day of a date value (today when it has none). */
        static String day(String date) {
            return date.length() >= 10 ? date.substring(0, 10) : LocalDate.now().toString();
        }

        /** Today at a typed time of day ("10:30 am", "14:05"); now when it has none. */
        static long timeToday(String time) {
            for (String pattern : new String[]{"h:mm a", "H:mm"}) {
                try {
                    java.time.LocalTime t = java.time.LocalTime.parse(time.trim().toUpperCase(Locale.ROOT),
                            java.time.format.DateTimeFormatter.ofPattern(pattern, Locale.US));
                    return LocalDate.now().atTime(t).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                } catch (DateTimeParseException e) {
                    // the next pattern
                }
            }
            return System.currentTimeMillis();
        }

        /** The child's attendance entries on the day, oldest first. */
        List<JsonObject> dayEntries(String childId, String day) {
            return s.all("attendances").stream().filter(a -> childId.equals(str(a, "childid"))
                    && str(a, "attendancedate").startsWith(day)).toList();
        }

        static boolean signedIn(JsonObject a) {
            return !str(a, "signinparentid").isEmpty() && str(a, "signoutparentid").isEmpty();
        }

        static String fullName(JsonObject person) {
            return (str(person, "firstname") + " " + str(person, "surname")).trim();
        }

        /** A new attendance entry of the child on the day, in the given room or the child's own. */
        JsonObject newAttendance(JsonObject child, String day, String roomId, boolean attending) {
            JsonObject room = s.find("rooms", roomId.isEmpty() ? str(child, "roomid") : roomId);
            JsonObject a = new JsonObject();
            a.addProperty("centreid", str(child, "centreid"));
            a.addProperty("childid", str(child, "id"));
            a.addProperty("child", fullName(child));
            a.addProperty("attendancedate", day);
            a.addProperty("roomid", room != null ? str(room, "id") : str(child, "roomid"));
            a.addProperty("roomname", room != null ? str(room, "roomname") : str(child, "roomname"));
            a.addProperty("attending", attending);
            a.addProperty("allergies", bool(child, "allergies"));
            a.add("dateadded", Store.date(System.currentTimeMillis()));
            return s.add("attendances", a);
        }

        /**
         * Signs a child in or out on the posted AttendanceDate (today without one). Signing in fills
         * the day's first entry not yet signed in (a new entry when there is none); signing out
         * closes the entry that is signed in. The person is the posted SignInParent/SignOutParent,
         * Parent or Staff (with its id), else the caller; Signature is kept as that side's
         * signature. Answers done, or already when the child is already in (or not in).
         */
        JsonObject attend(boolean in, String done, String already) {
            JsonObject child = s.find("children", str(root, "childid"));
            if (child == null) {
                return result("not_found", "No child with id " + str(root, "childid"));
            }
            String day = day(str(root, "attendancedate"));
            List<JsonObject> entries = dayEntries(str(child, "id"), day);
            JsonObject open = entries.stream().filter(Req::signedIn).findFirst().orElse(null);
            String side = in ? "signin" : "signout";
            JsonObject target;
            if (in) {
                if (open != null) {
                    return result(already, "Already signed in on " + day);
                }
                target = entries.stream().filter(a -> str(a, "signinparentid").isEmpty()).findFirst()
                        .orElseGet(() -> newAttendance(child, day, str(root, "roomid"), true));
            } else {
                if (open == null) {
                    return result(already, "Not signed in on " + day);
                }
                target = open;
            }
            String personId = str(root, side + "parentid");
            String person = str(root, side + "parent");
            for (String who : new String[]{"parent", "staff"}) {
                if (personId.isEmpty() && !str(root, who + "id").isEmpty()) {
                    personId = str(root, who + "id");
                    person = str(root, who);
                }
            }
            if (personId.isEmpty()) {
                personId = str(me, "id");
                person = fullName(me);
            }
            if (str(root, "roomid").isEmpty()) {
                root.remove("roomid"); // no room posted: the entry keeps its own
            }
            merge(target);
            target.addProperty("attending", true);
            target.addProperty("attendancedate", day);
            target.addProperty(side + "parentid", personId);
            target.addProperty(side + "parent", person);
            target.addProperty(in ? "signaturein" : "signatureout", str(root, "signature"));
            target.add(side, Store.date(System.currentTimeMillis()));
            if (!str(root, "roomid").isEmpty()) {
                target.addProperty("roomname", str(s.find("rooms", str(root, "roomid")), "roomname"));
            }
            child.addProperty("incentre", in);
            return ok(done, target);
        }

        /**
         * The children expected on {attendanceDate} in {roomId} ("-", "all" or empty: every room),
         * each with the day's attendance entries: a child comes on the weekdays of their booking, on
         * the days of a casual booking and on any day with an entry. A child without an entry yet
         * is answered as one entry not signed in.
         */
        JsonArray attendances() {
            String day = day(p("attendancedate"));
            String room = p("roomid");
            String weekday;
            try {
                weekday = LocalDate.parse(day).getDayOfWeek().name().toLowerCase(Locale.ROOT);
            } catch (DateTimeParseException e) {
                return new JsonArray();
            }
            JsonArray out = new JsonArray();
            List<JsonObject> kids = new ArrayList<>(s.all("children").stream().filter(inCentre()).toList());
            kids.sort(Comparator.comparing(Req::fullName));
            for (JsonObject child : kids) {
                String id = str(child, "id");
                JsonObject casual = s.all("casuals").stream().filter(b -> id.equals(str(b, "childid"))
                        && day.equals(str(b, "attendancedate"))).findFirst().orElse(null);
                List<JsonObject> entries = dayEntries(id, day);
                if (entries.isEmpty() && casual == null && !bool(child, weekday)) {
                    continue;
                }
                if (entries.isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("childid", id);
                    row.addProperty("child", fullName(child));
                    row.addProperty("attendancedate", day);
                    JsonObject r = s.find("rooms", casual != null ? str(casual, "roomid") : str(child, "roomid"));
                    row.addProperty("roomid", r != null ? str(r, "id") : str(child, "roomid"));
                    row.addProperty("roomname", r != null ? str(r, "roomname") : str(child, "roomname"));
                    row.addProperty("attending", true);
                    row.addProperty("allergies", bool(child, "allergies"));
                    entries = List.of(row);
                }
                for (JsonObject e : entries) {
                    if (blank(room) || room.equals(str(e, "roomid"))) {
                        JsonObject row = e.deepCopy();
                        row.addProperty("child", fullName(child));
                        row.addProperty("casualbooking", casual != null);
                        row.addProperty("incentre", signedIn(e));
                        out.add(row);
                    }
                }
            }
            return out;
        }

        /**
         * The week from {attendanceDate} (its Monday to Friday) of each child of {roomId} ("-": every
         * room): the child's first attendance entry of each day that has one, with "casualbooking";
         * the app builds each child's week from them.
         */
        JsonArray attendancesByWeek() {
            LocalDate monday;
            try {
                monday = LocalDate.parse(p("attendancedate")).with(java.time.DayOfWeek.MONDAY);
            } catch (DateTimeParseException e) {
                return new JsonArray();
            }
            String room = p("roomid");
            JsonArray out = new JsonArray();
            List<JsonObject> kids = new ArrayList<>(s.all("children").stream().filter(inCentre())
                    .filter(c -> blank(room) || room.equals(str(c, "roomid"))).toList());
            kids.sort(Comparator.comparing(Req::fullName));
            for (JsonObject child : kids) {
                for (int i = 0; i < 5; i++) {
                    String day = monday.plusDays(i).toString();
                    List<JsonObject> entries = dayEntries(str(child, "id"), day);
                    if (entries.isEmpty()) {
                        continue;
                    }
                    JsonObject row = entries.get(0).deepCopy();
                    row.addProperty("child", fullName(child));
                    row.addProperty("attendancedate", day);
                    row.addProperty("casualbooking", s.all("casuals").stream().anyMatch(b -> str(child, "id").equals(str(b, "childid"))
                            && day.equals(str(b, "attendancedate"))));
                    out.add(row);
                }
            }
            return out;
        }

        /** Marks the child as not attending on the date; not when the child was signed in that day. */
        JsonObject notAttending() {
            // A parent's notice names several dates, comma-separated; each day is marked
            JsonObject answer = null;
            for (String date : str(root, "attendancedate").split(",")) {
                answer = notAttending(day(date.trim()));
            }
            return answer;
        }

        JsonObject notAttending(String day) {
            JsonObject child = s.find("children", str(root, "childid"));
            if (child == null) {
                return result("not_found", "No child with id " + str(root, "childid"));
            }
            List<JsonObject> entries = dayEntries(str(child, "id"), day);
            if (entries.stream().anyMatch(a -> !str(a, "signinparentid").isEmpty())) {
                return result("checked_in_already", "Signed in on " + day);
            }
            JsonObject target = entries.isEmpty() ? newAttendance(child, day, str(root, "roomid"), false) : entries.get(0);
            for (JsonObject a : entries) {
                a.addProperty("attending", false);
            }
            target.addProperty("attending", false);
            target.addProperty("staffid", str(me, "id"));
            target.addProperty("staff", str(root, "staff").isEmpty() ? fullName(me) : str(root, "staff"));
            if (root.has("signature")) {
                target.addProperty("comments", str(root, "comments"));
                target.addProperty("signaturein", str(root, "signature"));
            }
            target.add("dateupdated", Store.date(System.currentTimeMillis()));
            return ok("nonattendance_recorded", target);
        }

        /** The room's sleep checks as the app reads them: each child's day, its checks under "sleep". */
        JsonArray sleepChecks() {
            Map<String, JsonObject> days = new java.util.LinkedHashMap<>();
            for (JsonElement e : list("sleepchecks", "roomid=roomid")) {
                JsonObject check = e.getAsJsonObject();
                String day = java.time.Instant.ofEpochMilli(Store.dateOf(check, "dateadded"))
                        .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
                JsonObject childDay = days.computeIfAbsent(str(check, "childid") + "/" + day, k -> {
                    JsonObject d = new JsonObject();
                    d.addProperty("childid", str(check, "childid"));
                    d.addProperty("child", str(check, "child"));
                    d.addProperty("roomid", str(check, "roomid"));
                    d.addProperty("attendancedate", day);
                    d.add("sleep", new JsonArray());
                    return d;
                });
                childDay.getAsJsonArray("sleep").add(check);
            }
            JsonArray out = new JsonArray();
            days.values().forEach(out::add);
            return out;
        }

        /** Adds an entry for the child today, for a further sign-in once every entry is signed out. */
        JsonObject newEntry() {
            JsonObject child = s.find("children", str(root, "childid"));
            if (child == null) {
                return result("not_found", "No child with id " + str(root, "childid"));
            }
            String day = day(str(root, "attendancedate"));
            List<JsonObject> entries = dayEntries(str(child, "id"), day);
            if (entries.stream().anyMatch(a -> str(a, "signoutparentid").isEmpty() && bool(a, "attending"))) {
                return result("not_signed_out", "The child's last entry on " + day + " is not signed out");
            }
            String room = entries.isEmpty() ? str(root, "roomid") : str(entries.get(entries.size() - 1), "roomid");
            return ok("recorded", newAttendance(child, day, room, true));
        }

        /** Moves the day's entries of the posted ChildIds to the posted room. */
        JsonObject attendanceRoom() {
            JsonObject room = s.find("rooms", str(root, "roomid"));
            if (room == null) {
                return result("not_found", "No room with id " + str(root, "roomid"));
            }
            String day = day(str(root, "attendancedate"));
            int moved = 0;
            for (String childId : Store.values(root.get("childids"))) {
                JsonObject child = s.find("children", childId);
                if (child == null) {
                    continue;
                }
                List<JsonObject> entries = dayEntries(childId, day);
                if (entries.isEmpty()) {
                    entries = List.of(newAttendance(child, day, str(room, "id"), true));
                }
                for (JsonObject a : entries) {
                    a.addProperty("roomid", str(room, "id"));
                    a.addProperty("roomname", str(room, "roomname"));
                    a.add("dateupdated", Store.date(System.currentTimeMillis()));
                }
                moved++;
            }
            return moved > 0 ? result("attendance_updated", moved + " moved") : result("not_found", "No such children");
        }

        // --- checklists

        /**
         * The day's checklists of the staff type ("all": every type): one per checklist type of the
         * centre, made from the type when the day has none yet, so that answers and sign-off stay
         * with the day.
         */
        JsonArray checklists() {
            String day = day(p("date"));
            String type = p("stafftype");
            JsonArray out = new JsonArray();
            for (JsonObject t : s.all("checklisttypes").stream().filter(inCentre()).toList()) {
                if (!blank(type) && !holds(t, "stafftype", type)) {
                    continue;
                }
                JsonObject list = s.all("checklists").stream().filter(c -> str(t, "id").equals(str(c, "checklisttypeid"))
                        && day.equals(str(c, "checkdate"))).findFirst().orElse(null);
                if (list == null) {
                    list = t.deepCopy();
                    list.remove("id");
                    list.remove("_id");
                    list.addProperty("checklisttypeid", str(t, "id"));
                    list.addProperty("checkdate", day);
                    list.addProperty("status", "");
                    list.add("signoff", new JsonArray());
                    list.add("dateadded", Store.date(System.currentTimeMillis()));
                    list = s.add("checklists", list);
                }
                out.add(list);
            }
            return out;
        }

        /** Saves a checklist's answers; Status "SignedOff" also signs it off by the caller. */
        JsonObject updateChecklist() {
            JsonObject list = s.find("checklists", str(root, "id"));
            if (list == null) {
                return result("not_found", "No checklist with id " + str(root, "id"));
            }
            if ("SignedOff".equals(str(list, "status"))) {
                return result("signed_off_already", "The checklist is signed off");
            }
            if (root.has("checklist") && root.get("checklist").isJsonArray()) {
                list.add("checklist", root.get("checklist"));
            }
            if ("SignedOff".equals(str(root, "status"))) {
                list.addProperty("status", "SignedOff");
                JsonArray signOff = list.has("signoff") && list.get("signoff").isJsonArray() ? list.getAsJsonArray("signoff") : new JsonArray();
                list.add("signoff", signOff);
                JsonObject entry = new JsonObject();
                entry.addProperty("staffid", str(me, "id"));
                entry.addProperty("staffname", str(root, "staffname").isEmpty() ? fullName(me) : str(root, "staffname"));
                entry.add("dateadded", Store.date(System.currentTimeMillis()));
                signOff.add(entry);
            }
            list.add("dateupdated", Store.date(System.currentTimeMillis()));
            return ok("updated", list);
        }

        // --- curriculum programs

        /** The programs with "completed": the share (0-100) of their day items that are done. */
        JsonArray programs(List<JsonElement> programs) {
            JsonArray out = new JsonArray();
            for (JsonElement e : programs) {
                JsonObject program = e.getAsJsonObject().deepCopy();
                int items = 0;
                int done = 0;
                for (String day : Store.WEEK) {
                    if (program.has(day) && program.get(day).isJsonArray()) {
                        for (JsonElement item : program.getAsJsonArray(day)) {
                            items++;
                            done += item.isJsonObject() && bool(item.getAsJsonObject(), "completed") ? 1 : 0;
                        }
                    }
                }
                program.addProperty("completed", items == 0 ? 0 : done * 100 / items);
                out.add(program);
            }
            return out;
        }

        /** Sets the completed flag or the evaluation of one day item (Day, CategoryId) of a program. */
        JsonObject programItem(String field) {
            JsonObject program = s.find("programs", str(root, "programid"));
            if (program == null) {
                return result("not_found", "No program with id " + str(root, "programid"));
            }
            String day = str(root, "day").toLowerCase(Locale.ROOT);
            JsonArray items = program.has(day) && program.get(day).isJsonArray() ? program.getAsJsonArray(day) : new JsonArray();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                if (str(item, "categoryid").equals(str(root, "categoryid"))) {
                    if (field.equals("completed")) {
                        item.addProperty("completed", bool(root, "completed"));
                    } else {
                        item.addProperty("evaluation", str(root, "evaluation"));
                    }
                    program.add("dateupdated", Store.date(System.currentTimeMillis()));
                    return ok("updated", program);
                }
            }
            return result("not_found", "No " + str(root, "categoryid") + " item on " + day);
        }

        /** Staff set a program's evaluation or reflection (kept, with who wrote it, in programreflection). */
        JsonObject updateProgram() {
            JsonObject program = s.find("programs", str(root, "programid"));
            if (program == null) {
                return result("not_found", "No program with id " + str(root, "programid"));
            }
            if (!staff().test(me)) {
                return result("not_allowed", "Only staff update programs");
            }
            if (root.has("programevaluation")) {
                program.addProperty("programevaluation", str(root, "programevaluation"));
            }
            if (root.has("reflection")) {
                program.addProperty("reflection", str(root, "reflection"));
                JsonArray history = program.has("programreflection") && program.get("programreflection").isJsonArray()
                        ? program.getAsJsonArray("programreflection") : new JsonArray();
                program.add("programreflection", history);
                JsonObject entry = new JsonObject();
                entry.addProperty("reflection", str(root, "reflection"));
                entry.addProperty("staff", fullName(me));
                JsonArray staffIds = new JsonArray();
                staffIds.add(str(me, "id"));
                entry.add("staffid", staffIds);
                entry.add("dateadded", Store.date(System.currentTimeMillis()));
                history.add(entry);
            }
            program.add("dateupdated", Store.date(System.currentTimeMillis()));
            return ok("updated", program);
        }

        // --- medication

        /**
         * A parent signs a medication record of their child (ParentSignature, Acknowledgement);
         * staff add one administered dose (Administered).
         */
        JsonObject updateMedication() {
            JsonObject medication = s.find("medication", str(root, "id"));
            if (medication == null) {
                return result("not_found", "No medication with id " + str(root, "id"));
            }
            boolean parent = "parent".equalsIgnoreCase(str(me, "usertype"));
            if (root.has("parentsignature")) {
                JsonObject child = s.find("children", str(medication, "childid"));
                if (parent && !holds(child, "parentids", str(me, "id"))) {
                    return result("not_allowed", "Only the child's parents sign");
                }
                medication.addProperty("parentsignature", str(root, "parentsignature"));
                medication.addProperty("acknowledgement", str(root, "acknowledgement").isEmpty() ? fullName(me) : str(root, "acknowledgement"));
                medication.add("acknowledgementdate", Store.date(System.currentTimeMillis()));
                return ok("signature_added", medication);
            }
            if (root.has("administered") && root.get("administered").isJsonObject()) {
                if (parent) {
                    return result("not_allowed", "Only staff administer medication");
                }
                JsonObject dose = root.getAsJsonObject("administered").deepCopy();
                if (str(dose, "staffid").isEmpty()) {
                    dose.addProperty("staffid", str(me, "id"));
                    dose.addProperty("staffname", fullName(me));
                }
                if (str(dose, "datetime").isEmpty()) {
                    dose.addProperty("datetime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                }
                JsonArray given = medication.has("medicationadministered") && medication.get("medicationadministered").isJsonArray()
                        ? medication.getAsJsonArray("medicationadministered") : new JsonArray();
                medication.add("medicationadministered", given);
                given.add(dose);
                medication.addProperty("lastadministered", str(dose, "time").isEmpty() ? str(dose, "datetime") : str(dose, "time"));
                medication.add("dateupdated", Store.date(System.currentTimeMillis()));
                return ok("medication_updated", medication);
            }
            return result("bad_request", "Neither ParentSignature nor Administered");
        }

        // --- comments on posts

        static JsonArray arrayField(JsonObject doc, String field) {
            JsonArray a = doc.has(field) && doc.get(field).isJsonArray() ? doc.getAsJsonArray(field) : new JsonArray();
            doc.add(field, a);
            return a;
        }

        static JsonObject findIn(JsonArray list, String id) {
            for (JsonElement e : list) {
                if (e.isJsonObject() && id.equals(str(e.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        /** Adds the caller's comment (with an optional MediaUrl) to the post; answers its id. */
        JsonObject addPostComment() {
            JsonObject post = s.find("posts", str(root, "postid"));
            if (post == null) {
                return result("media_not_found");
            }
            JsonObject c = entryOfMe();
            String id = s.newId();
            c.addProperty("id", id);
            JsonObject oid = new JsonObject();
            oid.addProperty("$oid", id);
            c.add("_id", oid);
            if (!str(root, "username").isEmpty()) {
                c.addProperty("username", str(root, "username"));
            }
            c.addProperty("user", str(c, "username"));
            c.addProperty("comment", str(root, "comment"));
            c.addProperty("mediaurl", str(root, "mediaurl"));
            c.addProperty("postid", str(post, "id"));
            c.addProperty("centreid", str(post, "centreid"));
            c.addProperty("likes", 0);
            c.add("likedby", new JsonArray());
            JsonArray comments = arrayField(post, "allcomments");
            comments.add(c);
            post.addProperty("comments", comments.size());
            return ok("commented", c);
        }

        /** Deletes a comment of the post: its author or staff. */
        JsonObject deletePostComment() {
            JsonObject post = s.find("posts", str(root, "postid"));
            JsonArray comments = post == null ? new JsonArray() : arrayField(post, "allcomments");
            JsonObject c = findIn(comments, str(root, "id"));
            if (c == null) {
                return result("not_found", "No comment with id " + str(root, "id"));
            }
            if (!str(c, "userid").equals(str(me, "id")) && !staff().test(me)) {
                return result("not_allowed", "Only the author or staff delete a comment");
            }
            comments.remove(c);
            post.addProperty("comments", comments.size());
            return result("comment_deleted");
        }

        /** Likes a comment, or takes the caller's like back; both answer "liked" (message: liked or unliked). */
        JsonObject likePostComment() {
            JsonObject post = s.find("posts", str(root, "postid"));
            JsonObject c = post == null ? null : findIn(arrayField(post, "allcomments"), str(root, "commentid"));
            if (c == null) {
                return result("not_found", "No comment with id " + str(root, "commentid"));
            }
            JsonArray likedBy = arrayField(c, "likedby");
            JsonObject mine = null;
            for (JsonElement e : likedBy) {
                if (e.isJsonObject() && str(e.getAsJsonObject(), "userid").equals(str(me, "id"))) {
                    mine = e.getAsJsonObject();
                }
            }
            if (mine != null) {
                likedBy.remove(mine);
            } else {
                JsonObject like = new JsonObject();
                like.addProperty("userid", str(me, "id"));
                like.addProperty("firstname", str(me, "firstname"));
                like.addProperty("surname", str(me, "surname"));
                like.addProperty("username", str(root, "username").isEmpty() ? fullName(me) : str(root, "username"));
                likedBy.add(like);
            }
            c.addProperty("likes", likedBy.size());
            return result("liked", mine != null ? "unliked" : "liked");
        }

        // --- notifications

        /** The caller's notifications, each with "read" for the caller; those they deleted left out. */
        JsonArray notifications() {
            String id = str(me, "id");
            JsonArray out = new JsonArray();
            for (JsonElement e : list("notifications", forMe().and(n -> !holds(n, "deletedby", id)))) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.addProperty("read", bool(n, "read") || holds(n, "readby", id));
                // The app's rows show the schedule date; one never scheduled is dated when added
                if (!n.has("scheduledate")) {
                    n.add("scheduledate", n.get("dateadded"));
                }
                out.add(n);
            }
            return out;
        }

        JsonObject markRead() {
            JsonObject n = s.find("notifications", str(root, "id"));
            if (n == null) {
                return result("not_found", "No notification with id " + str(root, "id"));
            }
            JsonArray readBy = arrayField(n, "readby");
            if (!holds(n, "readby", str(me, "id"))) {
                readBy.add(str(me, "id"));
            }
            return ok("updated", n);
        }

        /** Deletes a notification meant for the caller alone; hides one meant for more people. */
        JsonObject deleteNotification() {
            JsonObject n = s.find("notifications", str(root, "id"));
            if (n == null) {
                return result("not_found", "No notification with id " + str(root, "id"));
            }
            if (str(me, "id").equals(str(n, "touserid")) && !n.has("touserids")) {
                s.remove("notifications", str(n, "id"));
            } else {
                JsonArray deletedBy = arrayField(n, "deletedby");
                if (!holds(n, "deletedby", str(me, "id"))) {
                    deletedBy.add(str(me, "id"));
                }
            }
            return result("deleted");
        }

        // --- market, meetings, pictures

        /** Updates a document the caller posted. */
        JsonObject ownUpdate(String kind, String done) {
            JsonObject doc = s.find(kind, str(root, "id"));
            if (doc != null && !str(doc, "userid").equals(str(me, "id"))) {
                return result("not_allowed", "Only its owner changes it");
            }
            return update(kind, done, null);
        }

        /** Stores a comment on a market item (its poster's name as "user", as comments are read) and counts it on the item. */
        JsonObject marketComment() {
            JsonObject item = s.find("swapshop", str(root, "itemid"));
            if (item == null) {
                return result("not_found", "No item with id " + str(root, "itemid"));
            }
            root.addProperty("user", str(root, "username"));
            JsonObject answer = insert("swapshopcomments", "commented");
            JsonObject c = s.find("swapshopcomments", str(answer, "id")).deepCopy();
            arrayField(item, "messagecomments").add(c);
            return answer;
        }

        /** A staff member's answer to a meeting (Attendance: Attending or Apologies), else an edit. */
        JsonObject updateMeeting() {
            JsonObject meeting = s.find("meetings", str(root, "id"));
            if (meeting == null) {
                return result("not_found", "No meeting with id " + str(root, "id"));
            }
            if (!root.has("attendance")) {
                return update("meetings", "updated", null);
            }
            String id = str(me, "id");
            for (String list : new String[]{"attending", "apologies"}) {
                JsonArray people = arrayField(meeting, list);
                for (int i = people.size() - 1; i >= 0; i--) {
                    if (people.get(i).isJsonObject() && id.equals(str(people.get(i).getAsJsonObject(), "staffid"))) {
                        people.remove(i);
                    }
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("staffid", id);
            entry.addProperty("userid", id);
            entry.addProperty("staff", str(root, "staff").isEmpty() ? fullName(me) : str(root, "staff"));
            entry.add("dateadded", Store.date(System.currentTimeMillis()));
            arrayField(meeting, "attending".equalsIgnoreCase(str(root, "attendance")) ? "attending" : "apologies").add(entry);
            return ok("updated", meeting);
        }

        /**
         * Saves a meeting: a StaffAgenda adds the caller's agenda item to it; otherwise the meeting is
         * added (no Id) or edited, with StaffIdArray and StaffNameArray as the staff required.
         */
        JsonObject saveMeeting() {
            if (root.has("staffagenda")) {
                JsonObject meeting = s.find("meetings", str(root, "id"));
                if (meeting == null) {
                    return result("not_found", "No meeting with id " + str(root, "id"));
                }
                JsonObject agenda = new JsonObject();
                agenda.addProperty("agenda", str(root, "staffagenda"));
                agenda.addProperty("staffid", str(me, "id"));
                agenda.addProperty("staff", str(root, "staff").isEmpty() ? fullName(me) : str(root, "staff"));
                agenda.addProperty("title", "");
                agenda.addProperty("meetingtime", "");
                agenda.add("staffrequiredids", new JsonArray());
                agenda.add("staffrequirednames", new JsonArray());
                agenda.add("dateadded", Store.date(System.currentTimeMillis()));
                arrayField(meeting, "staffagenda").add(agenda);
                return ok("updated", meeting);
            }
            if (root.has("staffidarray")) {
                root.add("staffrequiredids", root.remove("staffidarray"));
            }
            if (root.has("staffnamearray")) {
                root.add("staffrequirednames", root.remove("staffnamearray"));
            }
            if (str(root, "id").isEmpty()) {
                for (String list : new String[]{"attending", "apologies", "staffagenda"}) {
                    root.add(list, new JsonArray());
                }
                return insert("meetings", "updated");
            }
            return update("meetings", "updated", null);
        }

        /** Sets the Picture of a user or child: oneself, a parent's child, or anyone for staff. */
        JsonObject picture() {
            JsonObject target = s.person(str(root, "id"));
            if (target == null) {
                return result("not_found", "No user with id " + str(root, "id"));
            }
            boolean parent = "parent".equalsIgnoreCase(str(me, "usertype"));
            if (parent && target != me && !holds(target, "parentids", str(me, "id"))) {
                return result("not_allowed", "Parents change only their own and their children's pictures");
            }
            target.addProperty("picture", str(root, "picture"));
            target.add("dateupdated", Store.date(System.currentTimeMillis()));
            return ok("updated", target);
        }

        JsonObject attendanceSignature() {
            JsonObject target = s.find("attendances", str(root, "id"));
            if (target == null) {
                String child = str(root, "childid");
                String date = str(root, "attendancedate");
                target = s.all("attendances").stream().filter(a -> child.equals(str(a, "childid"))
                        && !date.isEmpty() && str(a, "attendancedate").startsWith(date)).findFirst().orElse(null);
            }
            if (target == null) {
                insert("attendances", "recorded");
            } else {
                merge(target);
            }
            return result("attendance_updated");
        }

        JsonArray attendanceHistory() {
            String status = p("status");
            String today = LocalDate.now(ZoneOffset.UTC).toString();
            Predicate<JsonObject> which = eq("childid", "childid");
            switch (status) {
                case "notattending" -> which = which.and(a -> a.has("attending") && !bool(a, "attending"));
                case "previous" -> which = which.and(a -> str(a, "attendancedate").compareTo(today) < 0);
                case "upcoming" -> which = which.and(a -> str(a, "attendancedate").compareTo(today) >= 0);
                default -> {
                }
            }
            return list("attendances", which);
        }

        /**
         * The days of the week from the date (yyyy-MM-dd) with a free place in the room, each with
         * the free place as "casualbooking" (its date, room and vacancy), which the booking screen
         * reads on every day it gets.
         */
        JsonArray availability() {
            JsonObject room = s.find("rooms", p("roomid"));
            LocalDate start;
            try {
                start = LocalDate.parse(p("date"));
            } catch (DateTimeParseException e) {
                start = LocalDate.now(ZoneOffset.UTC);
            }
            JsonArray out = new JsonArray();
            for (int i = 0; i < 7; i++) {
                LocalDate day = start.plusDays(i);
                JsonObject a = new JsonObject();
                a.addProperty("attendancedate", day.toString());
                a.addProperty("day", day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, Locale.US));
                a.addProperty("roomid", p("roomid"));
                a.addProperty("roomname", str(room, "roomname"));
                a.addProperty("vacancy", vacancy(room, day));
                if (vacancy(room, day) > 0) {
                    a.add("casualbooking", a.deepCopy());
                    out.add(a);
                }
            }
            return out;
        }

        int vacancy(JsonObject room, LocalDate day) {
            if (room == null) {
                return 0;
            }
            String roomId = str(room, "id");
            String weekday = day.getDayOfWeek().name().toLowerCase(Locale.ROOT);
            long regular = s.all("children").stream().filter(c -> roomId.equals(str(c, "roomid")) && bool(c, weekday)).count();
            long casual = s.all("casuals").stream().filter(b -> roomId.equals(str(b, "roomid"))
                    && day.toString().equals(str(b, "attendancedate"))).count();
            int capacity = room.has("capacity") ? room.get("capacity").getAsInt() : 0;
            return (int) Math.max(0, capacity - regular - casual);
        }

        JsonObject book() {
            JsonObject child = s.find("children", str(root, "childid"));
            JsonObject room = s.find("rooms", str(root, "roomid"));
            LocalDate day;
            try {
                day = LocalDate.parse(str(root, "attendancedate"));
            } catch (DateTimeParseException e) {
                return result("booking_error", "The attendance date is not yyyy-MM-dd");
            }
            if (child == null || room == null) {
                return result("booking_error", "No such child or room");
            }
            String weekday = day.getDayOfWeek().name().toLowerCase(Locale.ROOT);
            boolean booked = s.all("casuals").stream().anyMatch(b -> str(child, "id").equals(str(b, "childid"))
                    && day.toString().equals(str(b, "attendancedate")));
            if (booked || (bool(child, weekday) && str(room, "id").equals(str(child, "roomid")))) {
                return result("already_attending");
            }
            root.addProperty("roomname", str(room, "roomname"));
            root.addProperty("child", (str(child, "firstname") + " " + str(child, "surname")).trim());
            root.addProperty("attendancedate", day.toString());
            if (vacancy(room, day) <= 0) {
                // The request waits on the casual waitlist (once) for a place to free up
                boolean waiting = s.all("casualwaitlist").stream().anyMatch(b -> str(child, "id").equals(str(b, "childid"))
                        && day.toString().equals(str(b, "attendancedate")) && str(room, "id").equals(str(b, "roomid")));
                if (!waiting) {
                    root.addProperty("status", "waitlist");
                    insert("casualwaitlist", "no_vacancy");
                }
                return result("no_vacancy");
            }
            root.addProperty("status", "booked");
            return insert("casuals", "booked");
        }

        /** The events of the month's whole year: the calendar screen fetches again only when the year changes. */
        JsonArray month() {
            int year = Integer.parseInt(p("year"));
            return list("events", e -> {
                LocalDate d = java.time.Instant.ofEpochMilli(Store.dateOf(e, "startdatetime")).atZone(ZoneOffset.UTC).toLocalDate();
                return d.getYear() == year;
            });
        }

        /**
         * Clocks the staff member in to or out of the centre: the posted Status ("centre checkin" or
         * "centre checkout"), else the opposite of where they are. The task list reads it back as
         * the user's status and statusdate.
         */
        JsonObject clock() {
            String status = str(root, "status");
            boolean in = status.isEmpty() ? !bool(me, "incentre") : status.equals("centre checkin");
            return clock(me, in);
        }

        JsonObject clock(JsonObject staff, boolean in) {
            timeSheet(staff, LocalDate.now().toString(), in ? "centre checkin" : "centre checkout",
                    java.time.LocalTime.now().withSecond(0).withNano(0).toString());
            staff.addProperty("incentre", in);
            staff.addProperty("status", in ? "centre checkin" : "centre checkout");
            staff.add("statusdate", Store.date(System.currentTimeMillis()));
            root.addProperty("incentre", in);
            root.addProperty("status", str(staff, "status"));
            root.addProperty("staffid", str(staff, "id"));
            root.addProperty("userid", str(staff, "id"));
            root.addProperty("username", fullName(staff));
            insert("staffcheckins", "logged");
            return result("logged", in ? "Checked in" : "Checked out");
        }

        /**
         * The staff member's time sheet of the day, made on first asking, with the check-in or
         * check-out time (HH:mm) set for the status ("centre checkin" or "centre checkout").
         */
        JsonObject timeSheet(JsonObject staff, String day, String status, String time) {
            JsonObject sheet = s.all("timesheets").stream().filter(t -> str(staff, "id").equals(str(t, "staffid"))
                    && day.equals(str(t, "reportdate"))).findFirst().orElse(null);
            if (sheet == null) {
                sheet = new JsonObject();
                sheet.addProperty("centreid", str(staff, "centreid"));
                sheet.addProperty("staffid", str(staff, "id"));
                sheet.addProperty("staffname", fullName(staff));
                sheet.addProperty("reportdate", day);
                sheet.add("dateadded", Store.date(System.currentTimeMillis()));
                sheet = s.add("timesheets", sheet);
            }
            if (status.equals("centre checkin") && !time.isEmpty()) {
                sheet.addProperty("checkintime", time);
            } else if (status.equals("centre checkout") && !time.isEmpty()) {
                sheet.addProperty("checkouttime", time);
            }
            return sheet;
        }

        /**
         * Changes a staff member's time sheet of the day: the time sheet screen posts StaffToSignInOut
         * with StatusTime and CentreCheckInOutStatus; other posted fields (ReportDate, CheckInTime, ...)
         * are merged in.
         */
        JsonObject updateTimeSheet() {
            String staffId = str(root, "stafftosigninout").isEmpty() ? str(root, "staffid") : str(root, "stafftosigninout");
            JsonObject staff = s.find("users", staffId);
            if (staff == null || !staff().test(staff)) {
                return result("not_found", "No staff member with id " + staffId);
            }
            String day = str(root, "reportdate").isEmpty() ? LocalDate.now().toString() : str(root, "reportdate");
            JsonObject sheet = timeSheet(staff, day, str(root, "centrecheckinoutstatus"), str(root, "statustime"));
            for (String k : new String[]{"stafftosigninout", "statustime", "centrecheckinoutstatus", "staffname", "staffid", "centre"}) {
                root.remove(k);
            }
            merge(sheet);
            return ok("successfully_logged", sheet);
        }

        /**
         * The attendance mode's PIN check-in: the centre's staff member with the posted Pin signs in
         * to the posted Room (RoomId), or without a room in to or out of the centre.
         */
        JsonObject pinCheckIn() {
            String pin = str(root, "pin");
            JsonObject staff = s.all("users").stream().filter(inCentre()).filter(staff())
                    .filter(u -> !pin.isEmpty() && pin.equals(str(u, "pin"))).findFirst().orElse(null);
            if (staff == null) {
                return result("invalid_pin", "The PIN is not right");
            }
            root.remove("pin");
            JsonObject room = s.find("rooms", str(root, "roomid"));
            if (room == null) {
                return clock(staff, !bool(staff, "incentre"));
            }
            staff.addProperty("incentre", true);
            staff.addProperty("roomid", str(room, "id"));
            staff.addProperty("roomname", str(room, "roomname"));
            staff.addProperty("status", "signin");
            staff.add("statusdate", Store.date(System.currentTimeMillis()));
            root.addProperty("staffid", str(staff, "id"));
            root.addProperty("userid", str(staff, "id"));
            root.addProperty("username", fullName(staff));
            root.addProperty("status", "signin");
            insert("staffcheckins", "logged");
            return result("logged", fullName(staff) + " signed in to " + str(room, "roomname"));
        }
    }
}
