/*
 * Posts a topic with two gallery pictures, then checks through the post bar list that the server
 * kept both of them. Gallery is a content provider registered under the media authority; it builds
 * rows from image files the test writes, so the picker screen finds exactly two pictures. The test
 * signs in, fills in the title and content, and goes from the write screen's picture grid to
 * SQDImageSelectActivity. There it picks both pictures, passes the picker's result back to the
 * write screen by hand, and submits. A GetPostBarListTask run afterwards reads the newest post
 * from the server.
 */
package com.selravel.smartqingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.cityapp.host.AppRunner;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.GetPostBarResultModel;
import com.selravel.smartqingdao.models.PostBarListItemModel;
import com.selravel.smartqingdao.tasks.GetPostBarListTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class SQDWriteTopicActActivityTest extends ServerScreens {

    /** The device's photo gallery (the media store): two pictures in its files. */
    public static class Gallery extends ContentProvider {
        /**
         * The list is static so the test can fill it before the provider is created; query reads
         * it on each call, and the test clears it first.
         */
        static final List<File> photos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are exactly the ones the caller asked for, so any projection
            // works.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int id = 1; id <= photos.size(); id++) {
                // A last path segment made only of digits selects the single row with that id; any
                // other URI lists every photo. For example, a URI ending in 2 yields only
                // hill.png's row.
                if (!uri.getLastPathSegment().matches("\\d+") || uri.getLastPathSegment().equals("" + id)) {
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        // The _id column gets the 1-based row number; every other requested column
                        // gets the file's path, whatever its name.
                        row[c] = projection[c].equals("_id") ? (Object) id : photos.get(id - 1).getPath();
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the PNG type, which matches the files the test writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns no URI, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aTopicWithTwoPicturesFromTheGalleryIsPosted() throws Exception {
        Gallery.photos.clear();
        for (String name : new String[] {"beach.png", "hill.png"}) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // The image is a blank 640x480 RGB PNG, written as a real file on disk for the picker
            // to load.
            ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", photo);
            Gallery.photos.add(photo);
        }
        // Registers Gallery under the authority media, which MediaStore URIs use, so the app's
        // gallery queries reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");

        Activity postBar = Robolectric.setupActivity(Activity.class);
        SQDActivityJumpLogical.doActivity(postBar, SQDLoginActivity.class);
        // The login screen is opened and completed first, so the write screen is reached already
        // signed in.
        logIn(postBar);
        SQDActivityJumpLogical.doActivity(postBar, SQDWriteTopicActActivity.class);
        SQDWriteTopicActActivity write = next(postBar, SQDWriteTopicActActivity.class);
        ((EditText) write.findViewById(R.id.edit_title)).setText("石老人日落");
        ((EditText) write.findViewById(R.id.edit_content)).setText("傍晚六点半最好看");

        assertTrue(write.findViewById(R.id.weibo_write_bottom_pic_local).isShown());
        write.findViewById(R.id.weibo_write_bottom_pic_local).performClick();
        GridView pictures = write.findViewById(R.id.weibo_write_pic_grid);
        // Before any pick, the grid has one cell, which is tapped here to add pictures; after two
        // picks it has three.
        await("the picture grid", () -> pictures.getChildCount() == 1);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        // peek leaves the intent queued for next below, and the intent is kept so the result can
        // be matched to its request.
        Intent pick = shadowOf(write).peekNextStartedActivityForResult().intent;
        SQDImageSelectActivity gallery = next(write, SQDImageSelectActivity.class);
        GridView grid = gallery.findViewById(R.id.image_grid);
        await("gallery", () -> grid.getChildCount() == 2);
        android.widget.LinearLayout picked = gallery.findViewById(R.id.have_images);
        // The item id comes from the adapter, so the click carries the id the screen would get
        // from a real tap.
        grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        await("first picked", () -> picked.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        await("second picked", () -> picked.getChildCount() == 2);
        gallery.findViewById(R.id.ok).performClick();
        // The picker's result intent is delivered to the write screen by hand, together with the
        // request it answers.
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // The count is three: the two picked pictures plus the add cell.
        await("the two pictures shown", () -> pictures.getChildCount() == 3);

        write.findViewById(R.id.activity_writetopic_layout_submit_button).performClick();
        await("posted", () -> "发帖成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful post ends the write screen.
        assertEquals(true, write.isFinishing());

        // A one-element array lets the anonymous callback store the answer where the test can read
        // it.
        GetPostBarResultModel[] latest = new GetPostBarResultModel[1];
        // The list is fetched from the server afterwards, which checks what the server stored
        // rather than what the screen showed.
        new GetPostBarListTask(postBar, new GetPostBarListTask.PostbarlistInterface() {
            @Override
            public void onsucess(GetPostBarResultModel data) {
                latest[0] = data;
            }

            @Override
            public void onfault(String code, String message) {
            }
        }).excute("", 1, 15, "", 1, "");
        await("post bar list", () -> latest[0] != null);
        // Index 0 is expected to be the post just sent, as the newest entry.
        PostBarListItemModel newest = latest[0].getData().get(0);
        assertEquals("石老人日落", newest.getTitle());
        // Both picked pictures must have been saved with the post.
        assertEquals(2, newest.getPicurlist().length);
    }
}
