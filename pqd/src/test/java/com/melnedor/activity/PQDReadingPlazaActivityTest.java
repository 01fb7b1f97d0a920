/*
 * Opens each reading screen from a bare intent against the server RunningApp.server() starts,
 * waits for its list adapter, then checks the rows' texts and where taps lead. One id is checked
 * on two screens: board 4 is what both the plaza's 美食地图 icon and the second row of the full board
 * list open. Article 2002 likewise opens from both the plaza and the full article list.
 */
package com.melnedor.activity;

import static com.melnedor.activity.RunningApp.await;
import static com.melnedor.activity.RunningApp.click;
import static com.melnedor.activity.RunningApp.started;
import static com.melnedor.activity.RunningApp.texts;
import static com.melnedor.activity.RunningApp.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cityapp.host.AppRunner;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The reading plaza and the two full lists its "更多" headers open. */
@RunWith(AppRunner.class)
public class PQDReadingPlazaActivityTest {
    private RunningApp app;

    @Before
    public void start() throws Exception {
        app = RunningApp.server();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The screen started as AcJump starts it (no extras), once its list has arrived. */
    private static <T extends Activity> T open(Class<T> type) {
        T screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        await(() -> list(screen).getAdapter() != null);
        return screen;
    }

    /**
     * All three screens keep their list under R.id.list.
     */
    private static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.list);
    }

    @Test
    public void thePlazaShowsTheMostFollowedBoardsAndTheNewestArticlesAndOpensWhatIsTapped() {
        PQDReadingPlazaActivity plaza = open(PQDReadingPlazaActivity.class);
        RecyclerView list = list(plaza);
        View screen = plaza.getWindow().getDecorView();

        // 13 rows; the texts run title, board header with 更多, four boards, then the article header
        // with 更多 and the first article.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("悦读广场", "推荐板报", "更多", "老青岛记忆", "美食地图", "岛城书房", "海边随笔", "推荐文章", "更多", "大鲍岛的里院"),
                texts(screen).subList(0, 10));
        ((View) withText(screen, "美食地图").getParent()).findViewById(R.id.banbao_icon).performClick();
        assertEquals(4, started(PQDReadingListDetailActivity.class).getIntExtra("dataBoardid", 0));
        click(withText(screen, "台东夜市吃什么"));
        assertEquals(2002, started(PQDReadingArticleDetailActivity.class).getIntExtra("READ_ID", 0));
        // Rows 0 and 2 carry the two 更多 buttons, and each must open its own full list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.seemoretag_more).performClick();
        started(PQDRecommendBoardActivity.class);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.seemoretag_more).performClick();
        started(PQDRecommendArticleActivity.class);
        // The search field opens the board search screen when tapped.
        plaza.findViewById(R.id.edt_addnews_search).performClick();
        started(PQDSearchBoardActivity.class);
    }

    @Test
    public void theRecommendedBoardsComeMostFollowedFirstAndOpenTheirPages() {
        PQDRecommendBoardActivity boards = open(PQDRecommendBoardActivity.class);
        RecyclerView list = list(boards);

        // Five boards, under the heading 推荐报刊.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("推荐报刊", "老青岛记忆", "老街巷、老建筑和老故事。", "美食地图"), texts(boards).subList(0, 4));
        // Row 1 opens board 4, the same board as the plaza's 美食地图 icon.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(4, started(PQDReadingListDetailActivity.class).getIntExtra("dataBoardid", 0));
    }

    @Test
    public void theRecommendedArticlesComeMostDiscussedFirstAndOpenTheirPages() {
        PQDRecommendArticleActivity articles = open(PQDRecommendArticleActivity.class);
        RecyclerView list = list(articles);

        // Ten articles; each row shows title, time, the label 评论 and a comment count, 1 for the
        // first.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("推荐文章", "大鲍岛的里院", "2024-06-19 21:00", "评论", "1", "台东夜市吃什么"), texts(articles).subList(0, 6));
        // Opens article 2002, as the same title does on the plaza.
        click(withText(articles.getWindow().getDecorView(), "台东夜市吃什么"));
        assertEquals(2002, started(PQDReadingArticleDetailActivity.class).getIntExtra("READ_ID", 0));
    }
}
