/*
 * Loads one page of at most 40 files from the external MediaStore files table on an IO thread and
 * delivers it on the main thread. Images are always included; video, audio and PDF are added to
 * the query on request. Each row becomes a MediaEntity whose thumbnail is its content URI. It is
 * marked selected when that URI matches an entry of the given selection. Both the result and any
 * error end in showMedia on the view.
 */
package app.forms.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Files;
import android.provider.MediaStore.Files.FileColumns;
import android.webkit.MimeTypeMap;

import app.base.BaseViewModel;

import au.com.dortelio.entity.MediaEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MediaLoader extends BaseViewModel<MediaView2> {

    /**
     * offset is the number of newest-first rows to skip; offset 40 returns rows 41 to 80.
     */
    public void loadMedia(final Context ctx, final int offset, final List<MediaEntity> selectedMedia, boolean includeVideo, boolean includeAudio, boolean includePdf) {
        // This call does not check view for null, so a view must be attached before loading.
        view.onViewReady();
        Disposable disposable = Observable
                .fromCallable(() -> {
                    final String[] projection = new String[]{
                            MediaStore.Files.FileColumns._ID,
                            MediaStore.Files.FileColumns.DATA,
                            MediaStore.Files.FileColumns.DATE_ADDED,
                            MediaStore.Files.FileColumns.MEDIA_TYPE,
                            MediaStore.Files.FileColumns.MIME_TYPE,
                            MediaStore.Files.FileColumns.TITLE,
                            MediaStore.Files.FileColumns.SIZE
                    };
                    final String extension = "pdf";
                    // The PDF MIME type comes from the platform's extension map, so PDFs are
                    // matched by MIME type rather than by media type.
                    final String pdf = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    String selection = includeVideo
                            ? Files.FileColumns.MEDIA_TYPE + "=" + FileColumns.MEDIA_TYPE_IMAGE + " OR " + Files.FileColumns.MEDIA_TYPE + "=" + FileColumns.MEDIA_TYPE_VIDEO
                            : Files.FileColumns.MEDIA_TYPE + "=" + FileColumns.MEDIA_TYPE_IMAGE;
                    if (includeAudio)
                        selection = selection + " OR " + Files.FileColumns.MEDIA_TYPE + "=" + FileColumns.MEDIA_TYPE_AUDIO;
                    if (includePdf)
                        selection = selection + " OR " + Files.FileColumns.MIME_TYPE + "='" + pdf + "'";
                    // Parenthesising the ORed alternatives makes the NOT NULL check apply to all
                    // of them. With video and PDF requested, the result reads (type IMAGE OR type
                    // VIDEO OR MIME equal to the PDF type) AND MIME IS NOT NULL.
                    selection = "(" + selection + ") AND " + Files.FileColumns.MIME_TYPE + " IS NOT NULL";

                    final android.net.Uri uri = Files.getContentUri("external");

                    Cursor cursor = null;
                    // From Android Q the limit, offset, sort and selection go in as query
                    // arguments. Older releases get the same page by appending LIMIT offset,40 to
                    // the sort order, e.g. DATE_MODIFIED DESC LIMIT 80,40 for offset 80.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Bundle query = new Bundle();
                        query.putInt(ContentResolver.QUERY_ARG_LIMIT, 40);
                        query.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
                        query.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, FileColumns.DATE_MODIFIED + " DESC");
                        query.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                        query.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, null);
                        cursor = ctx.getContentResolver().query(uri, projection, query, null);
                    } else {
                        String orderBy = FileColumns.DATE_MODIFIED + " DESC LIMIT " + offset + ",40";
                        cursor = ctx.getContentResolver().query(uri, projection, selection, null, orderBy);
                    }

                    // A null from the callable, here or when there are no rows, becomes an RxJava
                    // error, so the view then receives showMedia(null).
                    if (cursor == null) return null;
                    List<MediaEntity> mediaEntities = null;
                    final int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                    final int dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    final int dateColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
                    final int typeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
                    if (cursor.moveToFirst()) {
                        mediaEntities = new ArrayList<>();
                        do {
                            final MediaEntity entity = new MediaEntity();
                            entity.setDate(cursor.getLong(dateColumn));
                            entity.setData(cursor.getString(dataColumn));
                            entity.setSize(cursor.getLong(sizeColumn));
                            entity.setFromGallery(true);
                            final int mediaType = cursor.getInt(typeColumn);
                            // MEDIA_TYPE_NONE rows can only match through the PDF MIME clause, so
                            // they are labelled pdf. Any other type skips the row; continue here
                            // jumps to moveToNext.
                            switch (mediaType) {
                                case FileColumns.MEDIA_TYPE_NONE:
                                    entity.setMediaType("pdf");
                                    break;
                                case FileColumns.MEDIA_TYPE_IMAGE:
                                    entity.setMediaType("image");
                                    break;
                                case FileColumns.MEDIA_TYPE_AUDIO:
                                    entity.setMediaType("audio");
                                    break;
                                case FileColumns.MEDIA_TYPE_VIDEO:
                                    entity.setMediaType("video");
                                    break;
                                case FileColumns.MEDIA_TYPE_DOCUMENT:
                                    entity.setMediaType("pdf");
                                    break;
                                default:
                                    continue;
                            }
                            // Built from the row's _ID, e.g. ID 42 appends /42 to the external
                            // files content URI.
                            final long fileId = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                            final Uri fileUri = ContentUris.withAppendedId(Files.getContentUri("external"), fileId);
                            entity.setThumbnail(fileUri.toString());
                            if (entity.getThumbnail() == null || entity.getThumbnail().isEmpty())
                                continue;
                            // Matching compares URI strings, so earlier picks must carry the same
                            // URI form in their thumbnail to be marked again; selectedMedia must
                            // not be null.
                            for (final MediaEntity selectedInner : selectedMedia) {
                                if (entity.getThumbnail().equals(selectedInner.getThumbnail()))
                                    entity.setSelected(true);
                            }
                            mediaEntities.add(entity);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    return mediaEntities;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMediaLoaded, this::onMediaError);
        try {
            new CompositeDisposable().add(disposable);
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Runs on the main thread; with no view attached the page is dropped.
     */
    public void onMediaLoaded(final List<MediaEntity> mediaList) {
        if (view != null) view.showMedia(mediaList);
    }

    /**
     * Errors surface as showMedia(null), so the view must treat null as no media.
     */
    public void onMediaError(final Throwable error) {
        if (view != null) view.showMedia(null);
    }
}
