/*
 * Opens thread 301 through SQDActivityJumpLogical and taps its second picture. It then checks that
 * the full-screen viewer opens on that picture and saves it to a file. The save toast carries the
 * file's path after a fixed prefix. The test cuts that prefix off to check that the file has
 * bytes.
 */
package com.selravel.smartqingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class SQDPicDetailActivityTest extends ServerScreens {

    @Test
    public void aThreadsSecondPictureOpensFullScreenAndIsSaved() throws Exception {
        Activity postBar = Robolectric.setupActivity(Activity.class);
        SQDActivityJumpLogical.startActivityIntent(postBar, SQDPostBarSubjectThreadActivity.class, "301");
        SQDPostBarSubjectThreadActivity thread = next(postBar, SQDPostBarSubjectThreadActivity.class);
        ListView list = thread.findViewById(R.id.activity_post_bar_subject_thread_layout_refresh_list);
        await("thread", () -> Screen.visibleTexts(list).contains("周末八大关拍照攻略"));
        // findViewById returns the first view with that id in the list's tree, so this taps the
        // second image of the first row that has one.
        list.findViewById(R.id.listview_post_bar_subject_thread_layout_item_two_img).performClick();

        SQDPicDetailActivity pictures = next(thread, SQDPicDetailActivity.class);
        ViewPager pager = pictures.findViewById(R.id.vp_photo);
        // Index 1 of two pages means the viewer opens on the tapped picture, not on the first one.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        pictures.findViewById(R.id.tv_save_imageView).performClick();
        await("saved", () -> ShadowToast.getTextOfLatestToast() != null);
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("图片已保存至") && saved.endsWith(".jpg"));
        // Stripping the prefix leaves the path. A length above zero means bytes were written,
        // because File.length gives 0 for a missing file.
        assertTrue(new File(saved.substring("图片已保存至".length())).length() > 0);
    }
}
