/*
 * Builds an AWT form for Vout = uref * (1 + R2/R1) and solves it in either direction when the
 * Berechne button is pressed. The constructors set the colour, the row positions and uref, then
 * call createComponents. createComponents places labels, three text fields and the button at fixed
 * pixel positions, either on this panel or, when an applet was passed in, on that applet.
 * actionPerformed compares the entered Vout with out11, the last Vout it computed or accepted. If
 * they match, it computes Vout from R1 and R2; otherwise it computes R2 from Vout and R1. keyTyped
 * filters what can be typed into the three fields.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;

public class UregPanel extends Panel implements ActionListener,KeyListener {
	   /**
	    * Returned by getVersion, which UregApplet.getAppletInfo puts into its info text; the two
	    * title strings below are built from it at construction.
	    */
	   String version = "1.05  ";
   String datum = "15.05.2005";
   String jdk = "131";
   String Titel = "Ureg V"+version+" - (c)opyright by N0CALL 07/2002 (n0call@mail.example)";
   String Titel2 = "Ureg V"+version+" - "+datum;
   //debuggen -help um Ausgaben zu bekommen...
   boolean _debug=false;

   UregApplet uregApplet;
   TextField tf_R2, tf_Vout, tf_R1;
   Label statuslabel, statustext, applettitel, tabellenkopf, formel1, formel2, l_R, l_R1, l_R2;
   Button berechne;
   int red, green, blue, width, height, zeile1, zeile2, zeile3, statuszeile;
   int R1 =240;
   int R11 =240;
   float uref = 0; // wird im Konstruktor gesetzt, Default 1.25

   float R2 = 1000;
   float R21 = 1000;
   /**
    * out1 and out11 start equal, so a first press with an untouched Vout field takes the resistor
    * branch: 1.25 * (1 + 1000/240) = 6.4583, cut to 6.458, the same start value.
    */
   float out1 = 6.458f;
   float out11 = 6.458f;
	
	public UregPanel() { // ohne Parameter-Uebergabe
           this(112,184,147);	   // Aufruf createComponents()
	   if(_debug) System.out.println(">call: UregPanel()");
	}	

	// von UregApplet.init() aufgerufen
        public UregPanel(UregApplet a, int r, int g, int b) {
	   uregApplet = a;
	   if(_debug)System.out.println(">call: UregPanel(UregApplet a,int r,int g,int b)");
	    // zur Ausgabe welche Programmversion gerade aktiv ist
	    System.out.println(this.Titel);
	    System.out.println("Compiled with JDK:"+jdk);
	    System.out.println("Current JVM: "
		 +System.getProperty("java.vendor")+" "
		 +System.getProperty("java.version"));

	   this.red = r;
        this.green = g;
        this.blue = b;
        width = 440;
        height = 220;
        zeile1 = 10;
        zeile2 = 70;
        zeile3 = 150;
        statuszeile = 110;

        // UregApplet leaves uref at 0 when the parameter is missing or not a number, so 0 selects
        // the 1.25 default here.
        if (uregApplet.getUref() != 0 ) {
           uref = uregApplet.getUref();
           } else {
           uref = 1.25f;
           } // else

	   // Must run after uref and the colours are set, because the formula labels and the
	   // background are built from them.
	   createComponents();
	} // UregPanel constructor

	public UregPanel(int r, int g, int b) {
	if(_debug)System.out.println(">call: UregPanel(int r,int g,int b)");
	    // zur Ausgabe welche Programmversion gerade aktiv ist
	    System.out.println(this.Titel);
	    System.out.println("Compiled with JDK:"+jdk);
	    System.out.println("Current JVM: "
		 +System.getProperty("java.vendor")+" "
		 +System.getProperty("java.version"));

	   this.red = r;
        this.green = g;
        this.blue = b;
        width = 440;
        height = 220;
        zeile1 = 10;
        zeile2 = 70;
        zeile3 = 150;
        statuszeile = 110;
        uref = 1.25f;

	   createComponents();
	} // UregPanel constructor

	public String getVersion(){
	   return version; 
    } // getVersion

	private void createComponents(){
	if(_debug)System.out.println(">call: UregPanel().createComponents()"+
	    "  -> erzeuge Oberflaeche mit Button und Felder");
        int offsetx=10;	
        // Overrides the 110 set by the constructors: with height 220 the status label sits at y
        // 160.
        statuszeile = this.height - 60;

        // Null layout on whichever container receives the components, so the setBounds coordinates
        // below take effect.
        if (uregApplet==null) {
           this.setLayout(null);
        } else {
           uregApplet.setLayout(null);
        } // else

        // Benutze RGB Werte fuer den Hintergrund
        this.setBackground(new Color(red, green, blue));

        formel1 = new Label("Vout = "+uref+" * ( 1 + R2/R1 )");
        formel1.setBounds(offsetx+70, this.zeile1, 300, 25);
        formel1.setFont(new Font("Monospaced",Font.PLAIN,16));

        if (uregApplet==null) {
            this.add(formel1);
        } else {
            uregApplet.add(formel1);
        } // else

        //Erzeuge Feld R2
        tf_R2 = new TextField(""+R2);
        // The R2 field sits 15 pixels above the formel2 row and R1 15 below it, so they read as
        // the numerator and denominator over the dashes in formel2.
        tf_R2.setBounds(offsetx+275, this.zeile2-15, 70, 25);
        tf_R2.setFont(new Font("Monospaced",Font.PLAIN,16));
	   tf_R2.requestFocus(); // Feld auf das sich Tastatur-Eintragungen beziehen
	   // KeyListener ist nur mit Feldern, Komponenten sinnvoll.
	   tf_R2.addKeyListener(this);


        if (uregApplet==null) {
            this.add(tf_R2);
        }else {
            uregApplet.add(tf_R2);
        } //else

        l_R = new Label("Ohm");
        l_R.setBounds(offsetx+345, this.zeile2-15, 30, 25);
        l_R.setFont(new Font("Monospaced",Font.PLAIN,16));

        if (uregApplet==null) {
            this.add(l_R);
        }else {
            uregApplet.add(l_R);
        } //else

        //Erzeuge Feld out1
        tf_Vout = new TextField(""+out1);
        tf_Vout.setBounds(offsetx, this.zeile2, 70, 25);
        tf_Vout.setFont(new Font("Monospaced",Font.PLAIN,16));
        tf_Vout.addKeyListener(this);

        if (uregApplet==null) {
           this.add(tf_Vout);
        }else {
           uregApplet.add(tf_Vout);
        } //else

        tf_R1 = new TextField(""+R1);
        tf_R1.setBounds(offsetx+275, this.zeile2+15, 70, 25);
        tf_R1.setFont(new Font("Monospaced",Font.PLAIN,16));
	   tf_R1.addKeyListener(this);

        if (uregApplet==null) {
            this.add(tf_R1);
        } else {
            uregApplet.add(tf_R1);
        } //else

        // l_R is reused for the second unit label; the first label stays added to its container.
        l_R = new Label("Ohm");
        l_R.setBounds(offsetx+345, this.zeile2+15, 30, 25);
        l_R.setFont(new Font("Monospaced",Font.PLAIN,16));

        if (uregApplet==null) {
            this.add(l_R);
        }else {
            uregApplet.add(l_R);
        } //else

        this.formel2 = new Label("Volt = "+uref+" * ( 1 + ----------- )");
        formel2.setBounds(offsetx+70, this.zeile2, 350, 25);
        formel2.setFont(new Font("Monospaced",Font.PLAIN,16));

        if (uregApplet==null) {
            this.add(formel2);
        }else {
            uregApplet.add(formel2);
        } // else

        //Erzeuge Button
        berechne = new Button("Berechne");
        berechne.setBounds(offsetx, this.zeile3, 410, 25);
        berechne.setFont(new Font("Monospaced",Font.PLAIN,16));
        berechne.addActionListener(this);

        if (uregApplet==null){
            this.add(berechne);
        } else {
            uregApplet.add(berechne);
        } //else

        statustext = new Label(this.Titel);
        statustext.setBounds(offsetx, this.statuszeile, this.width-40, 45);

        if (uregApplet==null) {
            this.add(statustext);
        } else {
            uregApplet.add(statustext);
        } //else

    } // createComponents

	public void keyTyped(KeyEvent e) {
	  if(_debug)System.out.println(">call: keyTyped(KeyEvent e): ");
        char c = e.getKeyChar();

        // nur Ziffern und Punkt zulassen; Steuerzeichen wie Backspace und Entf bleiben
        if( !Character.isISOControl(c) && ((c < '0' && c != '.') || (c > '9' && c != '.')) ) {
            e.consume();
        	} //if
	} //keyTyped
        
	 /**
	  * Empty bodies satisfy KeyListener; filtering happens in keyTyped, where consuming the event
	  * keeps the character out of the field.
	  */
	 public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

        public void actionPerformed(ActionEvent e){
        if (e.getSource() == berechne){
                // auf 3 Nachkommastellen abschneiden
                try {out1=Float.valueOf(tf_Vout.getText().trim()).floatValue();
                     // Cut toward zero on the decimal digits, e.g. 6.4589 becomes 6.458, not rounded;
                     // a shown 2.031 stays 2.031, where out1*1000 would cut it to 2.030.
                     out1 = new BigDecimal(Float.toString(out1)).movePointRight(3).intValue();
                     out1 = out1/1000.0f;
                } catch (NumberFormatException NFE) {
                        // Unparseable Vout text is replaced by 1.25 in both the value and the
                        // field.
                        out1 = 1.25f;
                        tf_Vout.setText("1.25");
                } //catch

                // mindestens 1.25 zulaessig
                if (out1 < 1.25) out1 = 1.25f;

                // Exact float equality works because out11 is always assigned from out1 after the
                // same truncation steps.
                if	(out11==out1){ // out1 ist unveraendert, d.h. R2 wurde verstellt bzw. erhoeht
                        
                        try {
                                this.R2=Float.valueOf(tf_R2.getText().trim()).floatValue();
				    // Drops the fraction, e.g. 1000.7 becomes 1000.0.
				    this.R2 = (int)this.R2;
				    System.out.println("R2="+this.R2);
                        } catch (NumberFormatException NFE) {
                                this.R2=1000;
                                tf_R2.setText("1000");
                        } //catch

                        try {
                                // Goes through Float, so "240.5" is accepted and cut to 240.
                                this.R1=(int)Float.valueOf(tf_R1.getText().trim()).floatValue();
                                System.out.println("R1="+this.R1);
                        } catch (NumberFormatException NFE) {
                                this.R1=240;
                                tf_R1.setText("240");
                        } //catch

                        out1 = this.R2/this.R1;

                        out1 = out1+1.0f;
                        out1 = out1*this.uref;
                        System.out.println("Ergebnis Vout="+out1);

                        // auf 3 Stellen abschneiden
                        out1 = ((int)(out1*1000));
                        out1 = out1/1000.0f;

                        // Recording the result means the next press with an unchanged Vout field
                        // recalculates from the resistors again.
                        out11 = out1;
                        tf_Vout.setText(""+out1);
                } // if(out11=out1)
                else { // out1 wurde geaendert
                        // R2=(Vout/Uref-1)*R1
                   out11 = out1; // Vergleichswert fuer naechsten Aufruf
			
			    System.out.println("Ergebnis Vout="+out1);
                        try {
				    // Unlike the resistor branch, this neither trims nor accepts decimals, so "
				    // 240" or "240.0" falls back to 240.
				    this.R1=Integer.parseInt(tf_R1.getText());
				    System.out.println("R1="+this.R1);
			    } catch (NumberFormatException NFE)
			    {
					this.R1=240;
					tf_R1.setText("240");
			    } //catch

			    // Worked example with uref 1.25 and R1 240: Vout 5.0 gives 5.0/1.25 - 1 = 3, then
			    // 240 * 3 = 720, and one decimal is kept: 7200 becomes 720.0.
			    this.R2 = (out1/this.uref)-1.0f; // Vout/Uref = Faktor
			    this.R2 = this.R1*this.R2;
			    this.R2=(int)(this.R2*10);
                                this.R2 = this.R2/10f;
	   		    System.out.println("Ergebnis R2="+this.R2);
				    // Only R2 is written back; R1 and the Vout field keep what the user entered.
				    tf_R2.setText(""+this.R2);

                } //else
                } // if(berechne)
        } // actionPerformed

        public void paintComponent(Graphics g) {
	   if(_debug)System.out.println(">call: UregPanel.paintComponent(Graphics g)");
	}

} // class UregPanel
