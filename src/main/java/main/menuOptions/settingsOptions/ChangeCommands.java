/*
 * Shows a key-binding screen in one static frame, listing each action label with its bound key
 * name and drawing the selected row in red. Up and Down move a shared static selection that wraps
 * at both ends. Escape opens Settings and Enter opens CommandChanger, and both hide this frame.
 * changeKey shows the frame again and writes a key code and display name at the current selection,
 * unless that key is already bound. All bindings are static, so they persist while the program
 * runs.
 */
package main.menuOptions.settingsOptions;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

import main.menuOptions.Settings;

public class ChangeCommands extends JPanel implements KeyListener{

	private static int WIDTH = 1024;
	private static int HEIGHT = 512;
	
	/**
	 * One frame is shared by main and changeKey, so changeKey can show it again after
	 * CommandChanger hid it.
	 */
	private static JFrame commandsFrame = new JFrame("Super Gianni Bros - Cambio comandi");
	
	private Thread thread;
	private boolean running;
	
	
	// Text color
	private Color fontColor = new Color(0,0,0);
	// Font Settings
	private Font font = new Font("Consolas", Font.PLAIN, 24);
	
	// Key codes bound to each action, in the same order as commandsOptions
	public static int commands[] = { KeyEvent.VK_D, KeyEvent.VK_A, KeyEvent.VK_SPACE, KeyEvent.VK_W, KeyEvent.VK_S, KeyEvent.VK_SHIFT, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT };
	/**
	 * Parallel to commands: index i in commands, commandsUser and commandsOptions always refers to
	 * the same action.
	 */
	public static String commandsUser[] = { "D", "A", "Space", "W", "S", "Shift", "Left", "Right" };
	
	/**
	 * Starts at 0, the first row, and stays in range 0 to 7 through the wraparound in keyPressed.
	 */
	public static int currentSelection;
	
	public static String[] commandsOptionsBlank = {
		"Destra:      ",
		"Sinistra:    ",
		"Salto:       ",
		"Sopra:       ",
		"Sotto:       ",
		"Plana:       ",
		"Pugno:       ",
		"Ciambella:   "};
	
	public static String[] commandsOptions = {
			"Destra:      ",
			"Sinistra:    ",
			"Salto:       ",
			"Sopra:       ",
			"Sotto:       ",
			"Plana:       ",
			"Pugno:       ",
			"Ciambella:   "};
	
	public ChangeCommands() {
		addKeyListener(this);
		// Without focus the panel receives no key events, so the listener added above would never
		// fire.
		setFocusable(true);
	}
	
	public static void main(String[] args) {
		commandsFrame.setSize(WIDTH, HEIGHT);
		// The close button does nothing, so Escape is the only way out of this screen.
		commandsFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		commandsFrame.setResizable(false);
		commandsFrame.getContentPane().add(new ChangeCommands());
		commandsFrame.setVisible(true);
	}
	
	@Override
	public void paint(Graphics g)
	{
		super.paint(g);		
		// DISEGNA LA SCRITTA DEL TASTO PREMUTO
		g.setColor(fontColor);
		g.setFont(font);
		
		for(int i = 0; i < commandsOptions.length; ++i) {
			// CAMBIA COLORE SE VIENE SELEZIONATO
			if(currentSelection == i) {
				// SELEZIONATO ROSSO
				g.setColor(Color.RED);
			}
			else {
				// NON SELEZIONATO NERO
				g.setColor(Color.BLACK);
			}
			
			// Rows sit 30 pixels apart from a baseline of 25, so row 7 is drawn at y 235, with the
			// key name in a second column at x 200.
			g.drawString(commandsOptions[i], 15, 25 + (i*30));
			g.drawString(commandsUser[i], 200, 25 + (i*30));
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

	@Override
	public void keyPressed(KeyEvent e) {

		if(e.getKeyCode() == KeyEvent.VK_DOWN)
		{
			currentSelection++;
			// Pressing Down on row 7 gives 8, which wraps to 0.
			if(currentSelection >= commandsOptions.length) { currentSelection = 0; }
		}
		
		if(e.getKeyCode() == KeyEvent.VK_UP)
		{
			currentSelection--;
			if(currentSelection < 0) { currentSelection = commandsOptions.length - 1; }
		}
		
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			Settings.main(null);
			commandsFrame.setVisible(false);
		}
		
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			CommandChanger.main(null);
			commandsFrame.setVisible(false);
		}
		
		// Repainting after every key press moves the red highlight to the new selection.
		repaint();
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}
	
	// Binds the given key to the selected action unless an action is already bound to it
	public static void changeKey(int key, String textKey) {
		commandsFrame.setVisible(true);
		boolean canAddKey = true;
		
		// The selected row is checked too, so choosing the key it already has leaves the binding
		// unchanged.
		for(int i = 0; i < commandsOptions.length; i++) {
			// The key already bound to any action blocks the new binding.
			if(commands[i] == key)
			{
				canAddKey = false;
				System.out.println(commandsOptions[i] + commandsUser[i] + " \u00e8 uguale a " + textKey);
			}
			else
			{
				System.out.println(commandsOptions[i] + commandsUser[i] + " NON \u00e8 uguale a " + textKey);
			}
		}
		if(canAddKey) {
			System.out.println(textKey);
			commands[currentSelection] = key;
			commandsUser[currentSelection] = textKey;
			commandsOptions[currentSelection] = commandsOptionsBlank[currentSelection];
		}
		
		for(int i = 0; i < commandsOptions.length; ++i) {
			System.out.println("1) " + commands[i] + "\n2) " + commandsUser[i] + "\n3) " + commandsOptions[i]);
		}
	}

}
