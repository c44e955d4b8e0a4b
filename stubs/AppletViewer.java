// Stand-in for the browser / appletviewer that hosts UregApplet: no such host runs here. It does
// the host's part and no more: hands the page's <param> values (given as name=value arguments) to
// the applet, calls init(), shows it at the page size 440 x 220, calls start(), prints what the
// Info view would show, and calls stop() and destroy() when the window is closed.
// Run against the built classes: java -cp target/classes stubs/AppletViewer.java bgcolor=200,220,255 uref=1.2
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AppletViewer {
	public static void main(String[] args) {
		final Map<String, String> params = new HashMap<>();
		for (String arg : args) {
			String[] nameValue = arg.split("=", 2);
			params.put(nameValue[0], nameValue[1]);
		}
		final UregApplet applet = new UregApplet();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			// Null bases and context here, unlike a browser host, which supplies the page URLs and
			// an AppletContext.
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) { return params.get(name); } // null when not given
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		applet.init();
		final Frame frame = new Frame("Applet: UregApplet");
		applet.setPreferredSize(new Dimension(440, 220));
		frame.add(applet);
		frame.pack();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				frame.dispose();
				System.exit(0);
			}
		});
		frame.setVisible(true);
		applet.start();
		// Info view
		System.out.println(applet.getAppletInfo());
		for (String[] row : applet.getParameterInfo()) {
			System.out.println(String.join("\t", row));
		}
	}
}
