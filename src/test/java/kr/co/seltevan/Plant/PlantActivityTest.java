/*
 * Starts the game through Launch with replies prepared for Garden_18, Garden_17 and News_4, then
 * waits on each stage of start-up in order. First the logo is painted, then the engine gets twelve
 * item calls and one balance call, then the notice arrives. Last, the game reaches RESDOWN with a
 * dialog showing, and a final check covers ByteToLong.
 */
package kr.co.seltevan.Plant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import plant.stubs.Engine;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlantActivityTest {

	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void launchPaintsTheLogoAsksForTheStartupDataAndChecksTheResources() throws Exception {
		// The test expects <table> to separate rows and <br/> to separate cells, which is how
		// {10,20},{30,40} and {7,8} reach getBalenceInfo.
		server.reply("Garden_18", "2<table><table>10<br/>20<table>30<br/>40<table>2<table><table>7<table>8");
		server.reply("Garden_17", "1<table><table>0<br/>씨앗<br/>plttp<br/>1<br/>2<br/>3<br/>4<br/>5<br/>6<br/>7");
		server.reply("News_4", "1<table><table>공지<br/>새 정원");
		Launch launch = new Launch();
		GameView game = launch.game;

		launch.until(() -> game.logoFrame >= 10);
		// After ten logo frames the centre pixel of the 800×480 screen must no longer be white.
		assertNotEquals(Color.WHITE, launch.surface.screen().getPixel(400, 240));
		launch.until(() -> Engine.count("getItemInfo") == 12 && Engine.count("getBalenceInfo") == 1);
		// One Garden_17 request per getItemInfo call: twelve of each.
		assertEquals(12, server.server.requests("Garden_17").size());
		assertTrue(server.query("Garden_17").startsWith("@event_code=17&@item_type="));
		Object[] balance = Engine.last("getBalenceInfo");
		assertArrayEquals(new int[][] { { 10, 20 }, { 30, 40 } }, (int[][]) balance[1]);
		assertArrayEquals(new int[] { 7, 8 }, (int[]) balance[3]);
		launch.until(() -> comData.B_notice && comData.noticeStr != null);
		assertEquals("새 정원", comData.noticeStr);

		launch.until(() -> game.state == game.RESDOWN && ShadowDialog.getLatestDialog() != null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		launch.stop();
		// The first byte becomes the highest: {1..8} gives 0x0102030405060708.
		assertEquals(0x0102030405060708L, PlantActivity.ByteToLong(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }));
	}
}
