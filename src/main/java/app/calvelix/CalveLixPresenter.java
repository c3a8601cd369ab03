/*
 * Fetches the CalveLix list on an IO thread, processes each entity on the main thread and hands
 * the list to the attached CalveLixView. Each entity is changed in place: its date is reformatted,
 * one host name in its link is replaced, and a featured image given as JSON is unpacked into the
 * image URL that CalveLixAdapter reads. Both the success path and the error path dismiss progress,
 * and both skip all view work when no view is attached.
 */
package app.calvelix;

import android.annotation.SuppressLint;
import android.text.format.DateFormat;

import app.base.callback.SleepServiceClient;
import app.base.BaseViewModel;
import au.com.dortelio.entity.NewsChild;
import au.com.dortelio.entity.CalveLixEntity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CalveLixPresenter extends BaseViewModel<CalveLixView> {
    @SuppressLint({"CheckResult"})
    public final void loadCalveLix() {
        this.view.onViewReady();
        new SleepServiceClient().reportService.getCalveLix().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {

            @Override
            public void accept(Object obj) throws ParseException {
                List list = (List) obj;
                // If no view is attached when the result arrives, the list is neither processed
                // nor shown.
                if (CalveLixPresenter.this.view != null) {
                    // A null or empty list skips processing but is still passed to showCalveLix.
                    if (!(list == null || list.isEmpty())) {
                        JsonParser jsonParser = new JsonParser();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            CalveLixEntity calveLixEntity = (CalveLixEntity) it.next();
                            // Parses the server form yyyy-MM-dd'T'HH:mm:ss and rewrites it as a
                            // month abbreviation, a two-digit day and a four-digit year. A date
                            // that does not parse throws ParseException, which RxJava routes from
                            // this consumer to the error consumer below, so nothing is shown.
                            calveLixEntity.setDate(DateFormat.format("MMM dd, yyyy", simpleDateFormat.parse(calveLixEntity.getDate())).toString());
                            calveLixEntity.setLink(StringsKt.replace(calveLixEntity.getLink(), "sector.thrivex.io", "thesector.com.au", false));
                            NewsChild acf = calveLixEntity.getAcf();
                            String featuredImage = acf != null ? acf.getFeaturedImage() : null;
                            boolean isEmpty = true;
                            if (!(featuredImage == null || featuredImage.length() == 0)) {
                                isEmpty = false;
                            }
                            if (!isEmpty) {
                                // The featured image is a JSON document whose data.url holds the image address
                                JsonObject jsonObject = (JsonObject) jsonParser.parse(featuredImage);
                                if (jsonObject != null) {
                                    // A featured image that is not a JSON object, or that lacks
                                    // data or url, throws here and also ends in the error
                                    // consumer.
                                    JsonElement jsonElement = jsonObject.getAsJsonObject("data").get("url");
                                    Intrinsics.checkNotNullExpressionValue(jsonElement, "element.getAsJsonObject(\"data\").get(\"url\")");
                                    calveLixEntity.getAcf().setImageUrl(jsonElement.getAsString());
                                }
                            }
                        }
                    }
                    CalveLixPresenter.this.view.dismissProgress();
                    CalveLixPresenter.this.view.showCalveLix(list);
                }
            }
        }, new Consumer() {

            @Override
            public void accept(Object obj) {
                Throwable th = (Throwable) obj;
                CalveLixView calveLixView = CalveLixPresenter.this.view;
                if (calveLixView != null) {
                    calveLixView.dismissProgress();
                }
            }
        });
    }
}
