/*
 * Turns upload-service results into post create or update requests. uploadPost reads each result
 * bundle and forwards progress to the view. After a successful upload it calls submitPost with the
 * returned media URL and type. submitPost assembles a JSON object from saved preferences, a
 * positional args array and the tag lists, wraps it under "posts", and enqueues updatePost or
 * createPost depending on whether an id is given. setUploading writes one flag to both this
 * presenter and FileUploadService. clearDraft and savePortfolio share the saved-draft portfolio
 * preference key.
 */
package app.post;

import android.os.Bundle;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.services.FileUploadService;

import retrofit2.Response;
import retrofit2.Call;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.base.BaseViewModel;
import app.base.callback.BaseCallback;
import app.base.callback.SleepServiceClient;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the create or edit request after a media upload finishes. The cancelled flag blocks both
 * the upload-result path and the request itself.
 */
public class PostPresenter extends BaseViewModel<PostView2> {

    /**
     * Only setUploading writes this flag in the code here, and that call also copies the value to
     * FileUploadService.
     */
    public boolean cancelled;

    // Code 200 carries upload progress, code 201 the upload result.
    public void uploadPost(String id, boolean isKindy, boolean isAnnouncement, boolean isDraft,
                                      List<OutcomeEntity> indigenousOutcomes,
                                      List<OutcomeEntity> customTags,
                                      List<OutcomeEntity> sevenPillars,
                                      List<OutcomeEntity> koolKidzActivities,
                                      List<UserEntity> tagStaffs,
                                      List<DiaryEntity> tagDiarys,
                                      String[] args, int resultCode, Bundle bundle) {

        // A missing bundle is reported to the view as a failure with an empty message.
        if (bundle == null) {
            if (view != null) {
                view.onPostResult(false, "");
            }
        } else {
            // Codes other than 200 and 201 fall through with no effect.
            if (resultCode != 200) {
                if (resultCode == 201) {
                    // A successful upload supplies the media URL and type under the service's
                    // bundle keys. If a key is absent, getString yields null, and submitPost turns
                    // a null URL into "".
                    if (bundle.getBoolean("intent_upload_service_success")) {
                        if (cancelled) {
                            return;
                        }
                        submitPost(id, isKindy, isAnnouncement, isDraft, indigenousOutcomes, customTags, sevenPillars, koolKidzActivities, tagStaffs, tagDiarys, bundle.getString("intent_upload_service_media_url"), bundle.getString("intent_upload_service_media_type"), args);
                        return;
                    } else {
                        // A failed upload is reported with an empty message rather than an error
                        // text.
                        if (view != null) {
                            view.onPostResult(false, "");
                        }
                    }
                }
            } else if (view != null) {
                // Bundle.getInt returns 0 when the progress key is absent.
                view.showUploadProgress(bundle.getInt("intent_upload_service_progress"));
            }

        }
    }

    /**
     * args is positional and must hold at least 21 elements, because index 20 is always read.
     * Index 0 holds the post text, 1 to 3 the children and learning outcomes, 4 the portfolio
     * type, 5 Nqs, 6 to 13 the observation fields, 14 to 18 the extra framework fields, 19 the
     * title and 20 the link.
     */
    public final void submitPost(String id, boolean isKindy, boolean isAnnouncement, boolean isDraft,
                            List<OutcomeEntity> indigenousOutcomes,
                            List<OutcomeEntity> customTags,
                            List<OutcomeEntity> sevenPillars,
                            List<OutcomeEntity> koolKidzActivities,
                            List<UserEntity> tagStaffs,
                            List<DiaryEntity> tagDiarys,

                            String media,
                            String mediaType,
                            String... args) {
            // A null or empty id means a new post, so an id of "" goes to createPost, not
            // updatePost.
            boolean isEdit = (id != null && !id.isEmpty());
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("UserId", CustomPreferences.getPrefs("pref_user_id", ""));
            jsonObject.addProperty("Token", CustomPreferences.getPrefs("pref_user_tkn", ""));
            jsonObject.addProperty("Post", args[0]);
            jsonObject.addProperty("Children", args[1]);
            jsonObject.addProperty("ChildrenIds", args[2]);
            jsonObject.addProperty("Portfolio", args[4]);
            jsonObject.addProperty("LearningOutcomes", args[3]);
            jsonObject.addProperty("Nqs", args[5]);
            jsonObject.addProperty("CentreId", CustomPreferences.getPrefs("pref_centre_id", ""));
            jsonObject.addProperty("PrivatePost", Boolean.valueOf(isKindy));
            // This title can be replaced further down. For observation and follow-up posts,
            // addProperty on the same key overwrites it with args[6].
            jsonObject.addProperty("Title", args[19]);
            jsonObject.addProperty("Theorists", args[14]);
            jsonObject.addProperty("DevelopmentalMilestones", args[15]);
            jsonObject.addProperty("PrinciplesPractices", args[16]);
            jsonObject.addProperty("Mtop", args[17]);
            jsonObject.addProperty("KindyOutcomes", args[18]);

        String program = "";
            // Ids and titles are joined with commas, and there is no separator before the first
            // entry. Two diaries with ids 5 and 9 and titles A and B give ProgramId "5,9" and
            // Program "A,B". A null or empty list sends "" for both.
            if (tagDiarys != null && tagDiarys.size() > 0) {
                StringBuilder programId = new StringBuilder();
                StringBuilder sb = new StringBuilder();
                String separator = "";
                for (DiaryEntity entity : tagDiarys) {
                    programId.append(separator);
                    programId.append(entity.getId());

                    sb.append(separator);
                    sb.append(entity.getTitle());
                    separator = ",";
                }
                jsonObject.addProperty("ProgramId", programId.toString());
                program = sb.toString();
            } else {
                jsonObject.addProperty("ProgramId", "");
            }
            jsonObject.addProperty("Program", program);

        // A null staff list still sends StaffId as an empty JSON array [], and the tag lists below
        // follow the same pattern.
        ArrayList tagStaffIds = new ArrayList();
            if (tagStaffs != null) {
                for (UserEntity userEntity : tagStaffs) {
                    tagStaffIds.add(userEntity.getId());
                }
            }
            jsonObject.add("StaffId", new Gson().toJsonTree(tagStaffIds));

        ArrayList indigenous = new ArrayList();
            if (indigenousOutcomes != null) {
                for (OutcomeEntity tag : indigenousOutcomes) {
                    indigenous.add(tag.getOutcome());
                }
            }
            jsonObject.add("AboriginalWay", new Gson().toJsonTree(indigenous));

        ArrayList sevenPillarsTags = new ArrayList();
            if (sevenPillars != null) {
                for (OutcomeEntity tag : sevenPillars) {
                    sevenPillarsTags.add(tag.getOutcome());
                }
            }
            jsonObject.add("SevenPillars", new Gson().toJsonTree(sevenPillarsTags));

        ArrayList koolkids = new ArrayList();
            if (koolKidzActivities != null) {
                for (OutcomeEntity tag : koolKidzActivities) {
                    koolkids.add(tag.getOutcome());
                }
            }
            jsonObject.add("KoolKidz", new Gson().toJsonTree(koolkids));

        List customs = new ArrayList();
            // Custom tags send each entry's tag value, whereas the outcome lists above send
            // getOutcome.
            if (customTags != null && !customTags.isEmpty()) {
                for (OutcomeEntity tag:customTags){
                    customs.add(tag.getTag());
                }
            }
            jsonObject.add("CustomTags",new Gson().toJsonTree(customs));

            // This compares the portfolio type in args[4], so a null there throws before any
            // request is made.
            if (args[4].equals("Observation") || args[4].equals("Follow Up")) {
                jsonObject.addProperty("Title", args[6]);
                jsonObject.addProperty("ObDate", args[7]);
                jsonObject.addProperty("ObStart", args[8]);
                jsonObject.addProperty("ObEnd", args[9]);
                jsonObject.addProperty("Observation", args[10]);
                jsonObject.addProperty("Evaluation", args[11]);
                jsonObject.addProperty("WhereToNext", args[12]);
                jsonObject.addProperty("FollowUpDate", args[13]);
            }
            // Edits always send Id, LinkTo and Announcement, even when false. New posts send
            // LinkTo only when it is non-empty and Announcement only when it is true.
            if (isEdit) {
                jsonObject.addProperty("Id", id);
                jsonObject.addProperty("LinkTo", args[20]);
                jsonObject.addProperty("Announcement", Boolean.valueOf(isAnnouncement));
            } else {
                if (!args[20].isEmpty()) {
                    jsonObject.addProperty("LinkTo", args[20]);
                }
                if (isAnnouncement) {
                    jsonObject.addProperty("Announcement", Boolean.TRUE);
                }
            }
            jsonObject.addProperty("MediaType", mediaType);
            // The parent check also picks Username: parents send their full name, and other users
            // send their username.
            jsonObject.addProperty("IsParent", Boolean.valueOf(AppUtils.isParentUser()));
            jsonObject.addProperty("Centre", CustomPreferences.getPrefs("pref_centre_name", ""));
            if (media == null) {
                media = "";
            }
            jsonObject.addProperty("MediaUrl", media);
            jsonObject.addProperty("Username", AppUtils.isParentUser() ? UserNameKt.getFullName() : UserNameKt.getUsername());

            // The Draft key is sent on every edit as "yes" or "no", but on a new post only as
            // "yes". A new non-draft post omits it.
            if (isEdit || isDraft) {
                jsonObject.addProperty("Draft", isDraft ? "yes" : "no");
            }
            JsonObject body = new JsonObject();
            body.add("posts", jsonObject);
            body.toString();
            // While cancelled is set, nothing is sent and the payload built above is discarded.
            if (cancelled) {
                return;
            }
            // Each submission builds its own client, so no connection state is kept on the
            // presenter.
            SleepServiceClient sleepServiceClient = new SleepServiceClient();
            Call<BaseEntity> postCall;
            if (isEdit) {
                // An update counts as successful only when the body exists and its result is
                // "post_updated", and the message is always "". Only onResponse is overridden
                // here, so failures are left to BaseCallback.
                postCall = sleepServiceClient.sleepService.updatePost(body);
                postCall.enqueue(new BaseCallback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        PostView2 postView = PostPresenter.this.view;
                        if (postView == null) {
                            return;
                        }
                        postView.onPostResult((response.body() != null && response.body().getResult().equals("post_updated")), "");
                    }

                });
            } else {
                postCall = sleepServiceClient.sleepService.createPost(body);
                postCall.enqueue(new BaseCallback<BaseEntity>() {

                    // On a network failure the throwable's message is passed to the view as the
                    // result text.
                    public void onFailure(Call<BaseEntity> call, Throwable t) {
                        PostView2 postView = PostPresenter.this.view;
                        if (postView == null) {
                            return;
                        }
                        postView.onPostResult(false, t.getMessage());
                    }


                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        PostView2 postView = PostPresenter.this.view;
                        if (postView == null) {
                            return;
                        }
                        // A create succeeds only on "media_posted". The view receives the raw
                        // result text, or "" when the body is null.
                        boolean success = response.body() != null && response.body().getResult().equals("media_posted");
                        postView.onPostResult(success, response.body() == null ? "" : response.body().getResult());
                    }
                });
            }
    }

    /**
     * The argument is stored as the cancel flag both here and in FileUploadService's static field.
     * Passing true therefore stops both the upload-result path and submitPost.
     */
    public void setUploading(boolean uploading) {
        this.cancelled = uploading;
        FileUploadService.cancelled = uploading;
    }

    /**
     * Resets the saved draft fields to "". This includes the portfolio key that savePortfolio
     * writes.
     */
    public void clearDraft() {
        CustomPreferences.setPrefs("pref_post_draft_text", "");
        CustomPreferences.setPrefs("pref_post_draft_title", "");
        CustomPreferences.setPrefs("pref_post_draft_portfolio", "");
        CustomPreferences.setPrefs("pref_post_draft_start", "");
        CustomPreferences.setPrefs("pref_post_draft_end", "");
        CustomPreferences.setPrefs("pref_post_draft_evaluation", "");
        CustomPreferences.setPrefs("pref_post_draft_where_to_next", "");
        CustomPreferences.setPrefs("pref_post_draft_follow_up", "");
        CustomPreferences.setPrefs("pref_post_draft_observation_date", "");
    }

    /**
     * Writes only the portfolio draft key. The other draft keys that clearDraft resets are not
     * touched here.
     */
    public void savePortfolio(String portfolio) {
        CustomPreferences.setPrefs("pref_post_draft_portfolio", portfolio);
    }

}
