/*
 * Drives UregApplet and UregPanel from the host's side: start() feeds page parameters through a
 * stub and calls init(), and press() fires the Berechne button. The tests then read the panel's
 * text fields to check the background colour, the formula text, the key filter and the info
 * strings. Each test builds its own applet, so no state carries between tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.URL;

import org.junit.Test;

public class UregAppletTest {

	/** Plays the host: hands the applet its page parameters (null when not given) and calls init(). */
	private static UregApplet start(final String bgcolor, final String uref) {
		UregApplet applet = new UregApplet();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) {
				return name.equals("bgcolor") ? bgcolor : name.equals("uref") ? uref : null;
			}
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		applet.init();
		return applet;
	}

	/**
	 * dispatchEvent hands the ACTION_PERFORMED event straight to the button on this thread, so its
	 * listeners run without a window or a real click.
	 */
	private static void press(UregPanel panel) {
		panel.berechne.dispatchEvent(new ActionEvent(panel.berechne, ActionEvent.ACTION_PERFORMED, "Berechne"));
	}

	@Test
	public void startTakesPageParametersOrDefaults() {
		UregApplet applet = start("200,220,255", "1.2");
		assertEquals(new Color(200, 220, 255), applet.getBackground());
		assertEquals("Vout = 1.2 * ( 1 + R2/R1 )", applet.uregPanel.formel1.getText());
		assertTrue(applet.uregPanel.formel2.getText().contains("1.2"));
		assertSame(applet, applet.uregPanel.tf_R2.getParent());
		assertSame(applet, applet.uregPanel.berechne.getParent());

		// Each row is a bgcolor and uref pair: absent, non-numeric, a colour name, too few parts.
		// Every one must fall back to 112,184,147 and 1.25.
		String[][] faulty = {{null, null}, {"a,b,c", "x"}, {"blue", null}, {"112,184", null}};
		for (String[] params : faulty) {
			applet = start(params[0], params[1]);
			assertEquals(new Color(112, 184, 147), applet.getBackground());
			assertEquals("Vout = 1.25 * ( 1 + R2/R1 )", applet.uregPanel.formel1.getText());
		}
	}

	@Test
	public void voutFromR2AndR1() {
		UregPanel panel = start(null, null).uregPanel;
		press(panel);
		// The expected values fit R1 = 240 with 1.25. For example, 1.25 * (1 + 1000/240) = 6.4583
		// shows as 6.458, so the digits are cut off rather than rounded.
		assertEquals("6.458", panel.tf_Vout.getText());

		panel.tf_R2.setText("abc");
		press(panel);
		assertEquals("1000", panel.tf_R2.getText());
		assertEquals("6.458", panel.tf_Vout.getText());

		// 2.031 as shown must read back unchanged, so the new R1 gives a new Vout
		panel.tf_R2.setText("150");
		press(panel);
		assertEquals("2.031", panel.tf_Vout.getText());
		panel.tf_R1.setText("300");
		press(panel);
		assertEquals("150", panel.tf_R2.getText());
		assertEquals("1.875", panel.tf_Vout.getText());
	}

	@Test
	public void r2FromChangedVout() {
		UregPanel panel = start(null, null).uregPanel;
		panel.tf_Vout.setText("5");
		press(panel);
		// This solves for R2 from Vout: 240 * (5/1.25 - 1) = 720.0.
		assertEquals("720.0", panel.tf_R2.getText());

		panel.tf_Vout.setText("1");
		press(panel);
		// 240 * (1/1.25 - 1) = -48, so a negative R2 is expected to show as 0.0.
		assertEquals("0.0", panel.tf_R2.getText());
	}

	@Test
	public void keysLetOnlyDigitsAndPointThrough() {
		UregPanel panel = start(null, null).uregPanel;
		for (char c : new char[] {'a', '5', '.', '\b'}) {
			KeyEvent key = new KeyEvent(panel.tf_R2, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
			// The first key listener is called directly, so only its own consume decision is
			// checked.
			panel.tf_R2.getKeyListeners()[0].keyTyped(key);
			assertEquals(c == 'a', key.isConsumed());
		}
	}

	@Test
	public void infoShowsVersionAndParameters() {
		UregApplet applet = start(null, "1.2");
		assertTrue(applet.getAppletInfo().contains("version: 1.05"));
		String[][] info = applet.getParameterInfo();
		assertEquals("1.2", info[0][2]);
		assertTrue(info[1][2].startsWith("nicht belegt"));
	}

	@Test
	public void panelOnItsOwn() {
		UregPanel panel = new UregPanel();
		assertSame(panel, panel.berechne.getParent());
		panel.tf_R2.setText("2000");
		press(panel);
		// A panel without an applet uses the same defaults: 1.25 * (1 + 2000/240) = 11.6667 shows
		// as 11.666.
		assertEquals("11.666", panel.tf_Vout.getText());
	}
}
