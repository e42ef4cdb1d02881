/*
 * Drives the seller's circle feed end to end through push management, against the fake server that
 * the base class provides. Each test logs in as the owner, creates on-sale products and pushes
 * posts through PushProductTest's helpers, then opens the management screen and works the feed,
 * post-detail and comment-tab screens. Assertions check both what the screens show and what the
 * server stored. The last test calls the circle API directly to check that posts and comments
 * outside the shop are refused. The row helper polls until a list row with the wanted text is laid
 * out and the list has stopped animating, so every read waits for asynchronous loads.
 */
package com.velmera.seller.ui.activity;

import static com.velmera.seller.ui.activity.ProductClassifyTest.rowOf;
import static com.velmera.seller.ui.activity.ProductClassifyTest.token;
import static com.velmera.seller.ui.activity.PushProductTest.onSaleProducts;
import static com.velmera.seller.ui.activity.PushProductTest.push;
import static com.velmera.seller.ui.activity.PushProductTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.app.model.body.CircleComentIdBody;
import com.velmera.seller.app.model.body.CircleFavortBody;
import com.velmera.seller.ui.fragment.CircleFragment;
import com.velmera.seller.ui.fragment.CommentDetailsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The circle (posts, likes, comments), reached through push management. */
@Config(qualifiers = "w400dp-h2400dp")
public class CircleTest extends AppTestBase {

    @Test
    public void theFeedShowsTheShopsPostsPageByPage() throws Exception {
        Activity main = startLoggedIn(OWNER);
        // Three products are enough: the first post shows two of them as images, and the ten
        // filler posts all reuse the third.
        int[] ids = onSaleProducts(server, "纯棉T恤", "牛仔裤", "帆布鞋");
        push("第一条动态", ids[0], ids[1]);
        // Eleven posts in all, so the feed cannot show them on one page and the first post pushed
        // is the last to load.
        for (int i = 2; i <= 11; i++) push("动态" + i, ids[2]);
        Activity manage = openManage(main);
        assertEquals("推送管理", text(manage, R.id.tv_title));
        View feed = fragment(manage, CircleFragment.class).getView();
        // The newest post is read first, which needs no scrolling; the row supplies the shop name
        // shown with it.
        assertEquals("明明小店", text(row(feed, "动态11", R.id.tvShopName), R.id.tvShopName));
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.mRecyclerView);
        // Scrolling to the last item loads the next page. The row call that follows waits until
        // the first post has arrived.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        row(feed, "第一条动态", R.id.favortBtn);
        // A second scroll to the end asks for a page beyond the last one, and the feed answers
        // with the no-more-data toast.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> "没有更多数据了".equals(toast()));
        View first = row(feed, "第一条动态", R.id.favortBtn);
        // The view, like and comment counts are joined with spaces so a single assertion covers
        // all three.
        assertEquals("3 2 2", text(first, R.id.tvEyes) + " " + text(first, R.id.tvFavorite) + " " + text(first, R.id.tvComent));
        ViewGroup images = (ViewGroup) first.findViewById(R.id.multiImagView);
        // There is one image per product linked to the post, so two here.
        assertEquals(2, images.getChildCount());
        // The second image is clicked, but the pager still receives every image URL and every
        // product id, in push order.
        click(images.getChildAt(1));
        Activity pager = next(manage);
        assertEquals(BigImagePagerAT.class, pager.getClass());
        assertEquals(2, pager.getIntent().getStringArrayListExtra("urls").size());
        assertEquals(Arrays.asList(ids[0] + "", ids[1] + ""), pager.getIntent().getStringArrayListExtra("productIds"));
    }

    @Test
    public void aPostIsLikedAndUnliked() throws Exception {
        Activity main = startLoggedIn(OWNER);
        push("新品上架", onSaleProducts(server, "纯棉T恤", "牛仔裤"));
        View feed = fragment(openManage(main), CircleFragment.class).getView();
        // The like count starts at 2 before the owner likes the post, and rises to 3 once the
        // owner does.
        assertEquals("2", text(row(feed, "新品上架", R.id.tvFavorite), R.id.tvFavorite));
        tap(row(feed, "新品上架", R.id.favortBtn).findViewById(R.id.favortBtn));
        waitFor(() -> "3".equals(text(row(feed, "新品上架", R.id.tvFavorite), R.id.tvFavorite)));
        // The server holds one like record per liker, and post id 1 is the only post pushed in
        // this test.
        assertEquals(3, server.list("circleLikes").stream().filter(l -> ((JSONObject) l).getIntValue("postId") == 1).count());
        // A second tap on the same button removes the owner's like, so the count falls back to 2.
        tap(row(feed, "新品上架", R.id.favortBtn).findViewById(R.id.favortBtn));
        waitFor(() -> "2".equals(text(row(feed, "新品上架", R.id.tvFavorite), R.id.tvFavorite)));
    }

    @Test
    public void aPostIsOpenedCommentedAndLiked() throws Exception {
        Activity main = startLoggedIn(OWNER);
        push("新品上架", onSaleProducts(server, "纯棉T恤", "牛仔裤"));
        Activity manage = openManage(main);
        View feed = fragment(manage, CircleFragment.class).getView();
        Activity details = openPost(manage, "新品上架");
        View screen = details.getWindow().getDecorView();
        View post = row(screen, "新品上架", R.id.commentList);
        // The details screen lists the post's existing comments, each shown as "name: text".
        assertEquals("张伟: 这款质量怎么样？", line((ViewGroup) post.findViewById(R.id.commentList), 0));
        click(post.findViewById(R.id.btnComment));
        assertEquals(View.VISIBLE, view(details, R.id.editTextBodyLl).getVisibility());
        // Input made only of spaces counts as empty. The toast is read at once with no wait,
        // because the check happens before any request is sent.
        typeIn(details, R.id.circleEt, "  ");
        click(details, R.id.sendIv);
        assertEquals("评论内容不能为空...", toast());
        typeIn(details, R.id.circleEt, "明天发货");
        click(details, R.id.sendIv);
        // Two comments become three once the server accepts the new one.
        waitFor(() -> ((ViewGroup) view(details, R.id.commentList)).getChildCount() == 3);
        assertEquals("3", text(row(screen, "新品上架", R.id.tvComent), R.id.tvComent));
        // After a successful send, the input bar hides again.
        assertEquals(View.GONE, view(details, R.id.editTextBodyLl).getVisibility());
        // The new comment is read from index 3 of the server's comment list.
        assertEquals("明天发货", server.list("circleComments").getJSONObject(3).getString("content"));
        // A like given on the details screen must also reach the feed.
        click(row(screen, "新品上架", R.id.favortBtn).findViewById(R.id.favortBtn));
        waitFor(() -> "3".equals(text(row(screen, "新品上架", R.id.tvFavorite), R.id.tvFavorite)));
        // Closing the details screen returns to the feed, which must now show both changes, 3
        // likes and 3 comments.
        details.finish();
        waitFor(() -> "3 3".equals(text(row(feed, "新品上架", R.id.tvFavorite), R.id.tvFavorite) + " "
                + text(row(feed, "新品上架", R.id.tvComent), R.id.tvComent)));
    }

    @Test
    public void aCommentIsRepliedTo() throws Exception {
        Activity main = startLoggedIn(OWNER);
        push("新品上架", onSaleProducts(server, "纯棉T恤", "牛仔裤"));
        Activity details = openPost(openManage(main), "新品上架");
        View post = row(details.getWindow().getDecorView(), "新品上架", R.id.commentList);
        // Clicking an existing comment, here the second one, turns the next send into a reply to
        // that comment.
        click(((ViewGroup) post.findViewById(R.id.commentList)).getChildAt(1));
        typeIn(details, R.id.circleEt, "明天发货");
        click(details, R.id.sendIv);
        ViewGroup comments = (ViewGroup) post.findViewById(R.id.commentList);
        waitFor(() -> comments.getChildCount() == 3);
        // The text is cut from the first space onward, which drops the replier's name so only the
        // reply marker, the target's name and the text are compared.
        assertEquals(" 回复 李娜: 明天发货", line(comments, 2).substring(line(comments, 2).indexOf(' ')));
        JSONObject reply = server.list("circleComments").getJSONObject(3);
        // replyTo holds the id of the comment that was clicked.
        assertEquals(2, reply.getIntValue("replyTo"));
    }

    @Test
    public void commentsOnMyPostsAreReadAndAnswered() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] ids = onSaleProducts(server, "纯棉T恤", "牛仔裤");
        push("第一条动态", ids[0]);
        push("第二条动态", ids[1]);
        Activity manage = openManage(main);
        TabLayout tabs = (TabLayout) view(manage, R.id.tab_layout);
        // Child 0 of the TabLayout is its tab strip, and child 1 of the strip is the second tab,
        // the comment list.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        View comments = fragment(manage, CommentDetailsFragment.class).getView();
        View latest = row(comments, "已下单，期待收货", R.id.reply);
        // Index 0 shows that the comment list starts with the newest comment.
        assertEquals(0, ((ViewGroup) comments.findViewById(R.id.mRecyclerView)).indexOfChild(latest));
        // Each comment row pairs the commenter's name with the content of the post that was
        // commented on.
        assertEquals("李娜 第一条动态", text(latest, R.id.tvShopName) + " " + text(latest, R.id.circleContent));
        View asked = row(comments, "有优惠吗？", R.id.reply);
        assertEquals("王芳 第二条动态", text(asked, R.id.tvShopName) + " " + text(asked, R.id.circleContent));
        // Tapping reply on a row opens the shared input bar on the management screen, tied to that
        // comment.
        click(asked.findViewById(R.id.reply));
        click(manage, R.id.sendIv);
        assertEquals("评论内容不能为空...", toast());
        typeIn(manage, R.id.circleEt, "满100减10");
        click(manage, R.id.sendIv);
        waitForToast("评论成功");
        JSONObject reply = server.list("circleComments").getJSONObject(3);
        // The reply must carry both the post id (2) and the id of the comment answered (3).
        assertEquals("满100减10 2 3", reply.getString("content") + " " + reply.getString("postId") + " " + reply.getString("replyTo"));
    }

    @Test
    public void likesAndCommentsOnlyReachTheShopsPosts() throws Exception {
        startLoggedIn(OWNER);
        int[] ids = onSaleProducts(server, "纯棉T恤", "牛仔裤");
        push("第一条动态", ids[0]);
        push("第二条动态", ids[1]);
        CircleFavortBody like = new CircleFavortBody();
        like.setSellerFriendGroupId(3);
        // Only two posts were pushed, so post id 3 does not exist.
        assertEquals("动态不存在", RetrofitHelper.getCircleData().getCircleFavort(token(), like).blockingFirst().getMessage());
        CircleComentIdBody reply = new CircleComentIdBody();
        reply.setSellerFriendGroupId(1);
        // Comment 3 belongs to post 2, as the previous test's reply shows, so pairing it with post
        // 1 is rejected.
        reply.setCommentId(3);
        reply.setContent("好的");
        assertEquals("评论不存在", RetrofitHelper.getCircleData().getCircleComent(token(), reply).blockingFirst().getMessage());
        reply.setSellerFriendGroupId(2);
        assertEquals("评论成功", RetrofitHelper.getCircleData().getCircleComent(token(), reply).blockingFirst().getMessage());
        // A token for a second account, used to read the same shop's posts and comments.
        String staff = server.tokenFor("13800000002");
        // The second account sees both of the shop's posts.
        assertEquals(2, RetrofitHelper.getCircleData().getPublishZone(staff, 1, 10).blockingFirst().getData().getList().size());
        assertEquals(1, RetrofitHelper.getCircleData().getCommentList(staff, 2, 3).blockingFirst().getData().getList().size());
        // With 3 in place of 2 as the second argument, the server returns no data object at all,
        // rather than an empty list.
        assertNull(RetrofitHelper.getCircleData().getCommentList(staff, 3, 3).blockingFirst().getData());
    }

    // ---- helpers

    static Activity openManage(Activity main) throws Exception {
        // The push entry on the main screen must open CircleManageAT. Every circle test starts
        // from there.
        click(main, R.id.ll_push);
        Activity manage = next(main);
        assertEquals(CircleManageAT.class, manage.getClass());
        return manage;
    }

    /** Taps the post's comment button in the feed and returns the post's screen. */
    static Activity openPost(Activity manage, String content) throws Exception {
        // The row is looked up in the feed fragment, so the post must already be loaded there. The
        // comment button opens the post's own screen.
        tap(row(fragment(manage, CircleFragment.class).getView(), content, R.id.btnComment).findViewById(R.id.btnComment));
        Activity details = next(manage);
        assertEquals(CommentCicleAT.class, details.getClass());
        return details;
    }

    /** The row of the list (mRecyclerView) under root that shows the text and holds that id, once the list has settled. */
    static View row(View root, String text, int id) throws Exception {
        // This is the first view with this id under root, so on the details screen it is that
        // screen's list.
        RecyclerView list = (RecyclerView) root.findViewById(R.id.mRecyclerView);
        return waitFor(() -> {
            // While the list animates, rows may still be moving or being rebound, so lookups are
            // held off until it settles. A null result makes waitFor try again.
            View v = list.isAnimating() ? null : withText(list, text);
            return v == null ? null : rowOf(v, id);
        });
    }

    static String text(View row, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String line(ViewGroup list, int index) {
        // The comment list is a plain ViewGroup whose children are each expected to be a single
        // TextView, one per comment.
        return ((TextView) list.getChildAt(index)).getText().toString();
    }
}
