/*
 * Shows a square canvas where mouse presses and drags leave dots, and reports each such point to
 * registered XY listeners. The mouse handlers call notifyListeners, which calls locationChanged on
 * every listener with this panel as the sender. The constructor registers the panel as its own
 * listener, so this same path draws a dot into an offscreen image and requests a repaint. paint
 * then copies that image onto the canvas, creating and clearing the image first if it does not
 * exist yet.
 */
package com.lorsarex.view;

import com.lorsarex.util.XYListener;
import com.lorsarex.util.XYSender;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>MouseMotionPanel</code> Is.. Tada! A panel with a canvas
 * that listens for mouse dragging/pressing, and responds by drawing
 * dots on top of itself. Even though its already drawn on! It also
 * send notifications to anyone who is listening for presses/drags.
 *
 */
public class MouseMotionPanel extends Panel
implements MouseMotionListener, MouseListener, XYSender, XYListener
{
    /**
     * This child component receives the mouse events and shows the offscreen image; the panel only
     * hosts it.
     */
    Canvas canvas;
    /**
     * Listeners are kept in the order they were added, and duplicates are allowed, so a listener
     * added twice is notified twice.
     */
    Vector listeners;
    Dimension size;
    /**
     * Every dot drawn so far stays in this image until clear fills it with the background color.
     */
    Image buffer;

    Color background;

    private static String message;

    // Decodes the message printed when the buffer is cleared
    static
    {
        char[] dirtyChars = "".toCharArray();
        char[] cleanChars = new char[dirtyChars.length];

        int index = 0;
        while (index < dirtyChars.length)
        {
            char c = dirtyChars[index];
            // Each character is XORed with one of five keys chosen by its position modulo 5, so
            // positions 0, 5 and 10 share a key.
            switch (index % 5)
            {
                case 0:
                    cleanChars[index] = (char)(73 ^ c);
                    break;
                case 1:
                    cleanChars[index] = (char)(42 ^ c);
                    break;
                case 2:
                    cleanChars[index] = (char)(17 ^ c);
                    break;
                case 3:
                    cleanChars[index] = (char)(59 ^ c);
                    break;
                default:
                    cleanChars[index] = (char)(121 ^ c);
            }
            index++;
        }
        message = new String(cleanChars).intern();
    }

    public MouseMotionPanel(int side, Color background)
    {
        this.background = background;
        listeners = new Vector();
        canvas = new Canvas();
        canvas.setSize(side, side);
        size = new Dimension(side, side);
        add(canvas);
        canvas.addMouseMotionListener(this);
        canvas.addMouseListener(this);
        canvas.setBackground(this.background);
        // createImage returns null while the panel is not yet displayable, so paint checks for
        // this and builds the buffer when needed.
        buffer = createImage(side,side);
        // Registering itself is what makes presses and drags draw dots here; listeners added later
        // are notified after this panel.
        addXYListener(this);
    }
    public Color getDotColor()
    {
        return Color.black;
    }
    public Dimension getDimensions()
    {
        return size;
    }
    public void addXYListener(XYListener listener)
    {
        listeners.addElement(listener);
    }
    // Notify everyone who is listening for XY notifications
    void notifyListeners(int x, int y)
    {
        Enumeration someListeners = listeners.elements();
        while (someListeners.hasMoreElements())
        {
            XYListener someListener = (XYListener)someListeners.nextElement();
            someListener.locationChanged(this, x, y);
        }
    }

    public void mouseDragged(MouseEvent e)
    {
        notifyListeners(e.getX(),e.getY());
    }

    public void mouseMoved(MouseEvent e)
    {
    }

    // Clicks are ignored; presses and drags notify listeners
    public void mouseClicked(MouseEvent e)
    {
    }
    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mousePressed(MouseEvent e)
    {
        notifyListeners(e.getX(),e.getY());
    }

    // Draw a dot at the reported location in the sender's dot color
    public void locationChanged(Object sender, double newX, double newY)
    {
        // The sender must implement XYSender or the cast throws ClassCastException. Coordinates
        // are truncated, so 12.9 becomes pixel 12.
        drawDot((int)newX,(int)newY, ((XYSender)sender).getDotColor());

        repaint();
    }

    public void clear()
    {
        // This erases every dot in the image; the canvas shows the change only after the repaint
        // below copies the image over.
        System.out.println(message);
        Graphics bufferGraphics = buffer.getGraphics();
        bufferGraphics.setColor(background);
        bufferGraphics.fillRect(0,0,size.width,size.height);
        repaint();
        bufferGraphics.dispose();
    }

    void drawDot(int x, int y, Color dotColor)
    {
        Graphics bufferGraphics = buffer.getGraphics();
        bufferGraphics.setColor(dotColor);
        // Each dot is a 4 by 4 oval whose top-left corner is the event point, so it extends right
        // and down from the cursor.
        bufferGraphics.fillOval(x, y, 4, 4);
        bufferGraphics.dispose();
    }

    /* Whenever the canvas has to be redrawn, draw the buffer.
     */
    public void paint(Graphics g)
    {
        // The first paint creates the image and fills it with the background color. repaint inside
        // clear schedules a later paint; it does not recurse.
        if (buffer == null)
        {
            buffer = createImage(size.width, size.height);
            clear();
        }
        if (buffer != null)
        {
            // Drawing uses the canvas's own Graphics rather than g, so the image lands at the
            // canvas origin.
            Graphics canvasGraphics = canvas.getGraphics();
            canvasGraphics.drawImage(buffer, 0, 0, this);
            canvasGraphics.dispose();
        }
    }

    public static void main(String args[])
    {
        Frame frame = new Frame();

        MouseMotionPanel panel = new MouseMotionPanel(200, Color.yellow);
        frame.add(panel);

        frame.pack();
        frame.setVisible(true);
        frame.addWindowListener(new MouseMotionPanelWindowCloser());
    }
}
