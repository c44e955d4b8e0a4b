import java.applet.Applet;
import java.awt.Color;

public class UregApplet extends Applet {
        private int red;
        private int green;
        private int blue;
        UregPanel uregPanel;
        float uref;

        boolean _debug=false;

        public void init()  {
	  if(_debug)System.out.println(">call: UregApplet.init()");
                String backgroundColor;
        try {
                backgroundColor = getParameter("bgcolor");
		if (_debug) System.out.println("Param bgcolor= "+backgroundColor);
                // bgcolor must be "r,g,b" with three integers, e.g. "112,184,147" gives red 112; a
                // missing comma makes indexOf return -1 and substring throws, caught below.
                red = Integer.parseInt(backgroundColor.substring(0,backgroundColor.indexOf(",", 0)));
                // Drops the red part and its comma so the next indexOf finds the comma between
                // green and blue.
                backgroundColor = backgroundColor.substring(backgroundColor.indexOf(",", 0)+1,backgroundColor.length());
                green = Integer.parseInt(backgroundColor.substring(0,backgroundColor.indexOf(",", 0)));
                blue = Integer.parseInt(backgroundColor.substring(backgroundColor.indexOf(",", 0)+1,backgroundColor.length()));
                }
        catch (NumberFormatException | NullPointerException | StringIndexOutOfBoundsException e) { // fehlender oder fehlerhafter Parameter bgcolor -> Default-Farbe
                // Used when bgcolor is absent (null), holds a non-number or lacks a comma.
                red = 112;
                green = 184;
                blue = 147;
                }

        try {
                // nur valid parameters angeben: bsp: uref1.2 (1.25default)
                uref=0.0f;
                // uref stays 0 when the parameter is absent; UregPanel reads 0 as "use 1.25".
                if (getParameter("uref") != null) {
                   uref=Float.valueOf(getParameter("uref").trim()).floatValue();
                }

        } catch (NumberFormatException e) { // fehlerhafter Wert: uref bleibt 0, UregPanel setzt dann 1.25
                System.out.println("Parameter ->uref<- ist fehlerhaft Bsp.: \"1.25\". Setze Default-Wert");
        }
        setBackground(new Color(red, green, blue));
        // Created last so the panel sees the parsed uref and colour through getUref and its
        // arguments.
        uregPanel = new UregPanel(this,red,green,blue);
        }

        public float getUref(){
                return uref;
        }


        public String[][] getParameterInfo() {
                String[][] info = {
                {"uref","Float", (getParameter("uref") != null)  ? getParameter("uref")  : "nicht belegt -> (bsp:)1.25"},
                {"bgcolor", "Color", (getParameter("bgcolor") != null) ? getParameter("bgcolor") : "nicht belegt -> (bsp:)112,184,147"}

                };
                return info;
        } // getParameterInfo()

        public String getAppletInfo() {
                // Only valid after init, since uregPanel is null before then.
                return ("name: Ureg\n" + "author: N0CALL\n"+"version: "+uregPanel.getVersion()+"(c)opyright by N0CALL");
        } //getAppletInfo

} //class UregApplet
