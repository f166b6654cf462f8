// Stands in for the app's backend server's image service: the tile captcha and generated avatar/cover
// pictures, drawn with java.awt in headless mode.
package stub.server;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

final class Gfx {
    static { System.setProperty("java.awt.headless", "true"); }

    static final int COLS = 4, ROWS = 3, TILE = 80, KINDS = 10;

    /**
     * The captcha: 12 tiles in 4 columns and 3 rows, numbered 1..12 row by row (tile i at row (i-1)/4,
     * column (i-1)%4). Exactly one figure appears on 4 tiles; every other tile shows a figure of its own.
     * The 4 tiles with the repeated figure are the answer. Returns the PNG; fills answer.
     */
    static byte[] captcha(Random r, Set<Integer> answer) throws IOException {
        List<Integer> kinds = new ArrayList<>();
        for (int k = 0; k < KINDS; k++) kinds.add(k);
        Collections.shuffle(kinds, r);
        int target = kinds.get(0);
        List<Integer> tiles = new ArrayList<>();
        for (int i = 1; i <= COLS * ROWS; i++) tiles.add(i);
        Collections.shuffle(tiles, r);
        answer.clear();
        answer.addAll(new TreeSet<>(tiles.subList(0, 4)));
        BufferedImage img = new BufferedImage(COLS * TILE, ROWS * TILE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = start(img);
        int other = 1;
        for (int i = 1; i <= COLS * ROWS; i++) {
            int x = (i - 1) % COLS * TILE, y = (i - 1) / COLS * TILE;
            g.setColor(Color.getHSBColor(r.nextFloat(), 0.15f, 0.97f));
            g.fillRect(x, y, TILE, TILE);
            int kind = answer.contains(i) ? target : kinds.get(other++);
            Shape s = shape(kind, 22 + r.nextInt(9));
            AffineTransform t = new AffineTransform();
            t.translate(x + TILE / 2.0 + r.nextInt(11) - 5, y + TILE / 2.0 + r.nextInt(11) - 5);
            t.rotate(kind == 6 ? 0 : (r.nextDouble() - 0.5) * 0.6);
            g.setColor(Color.getHSBColor(r.nextFloat(), 0.75f, 0.75f));
            Shape placed = t.createTransformedShape(s);
            if (kind == 7) { g.setStroke(new BasicStroke(8)); g.draw(placed); g.setStroke(new BasicStroke(1)); } else g.fill(placed);
        }
        g.setColor(new Color(0, 0, 0, 60));
        for (int n = 0; n < 6; n++) g.drawLine(r.nextInt(img.getWidth()), r.nextInt(img.getHeight()), r.nextInt(img.getWidth()), r.nextInt(img.getHeight()));
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(2));
        for (int c = 1; c < COLS; c++) g.drawLine(c * TILE, 0, c * TILE, ROWS * TILE);
        for (int c = 1; c < ROWS; c++) g.drawLine(0, c * TILE, COLS * TILE, c * TILE);
        return png(img, g);
    }

    /** Figures: 0 triangle, 1 square, 2 pentagon, 3 hexagon, 4 five-point star, 5 diamond, 6 circle, 7 ring, 8 cross, 9 arrow. */
    static Shape shape(int kind, int s) {
        switch (kind) {
            case 0: return poly(3, s, s, -Math.PI / 2);
            case 1: return new Rectangle2D.Double(-s * 0.8, -s * 0.8, s * 1.6, s * 1.6);
            case 2: return poly(5, s, s, -Math.PI / 2);
            case 3: return poly(6, s, s, 0);
            case 4: return poly(10, s, s * 0.45, -Math.PI / 2);
            case 5: return new Polygon(new int[]{0, (int) (s * 0.7), 0, (int) (-s * 0.7)}, new int[]{-s, 0, s, 0}, 4);
            case 6: return new Ellipse2D.Double(-s * 0.9, -s * 0.9, s * 1.8, s * 1.8);
            case 7: return new Ellipse2D.Double(-s * 0.8, -s * 0.8, s * 1.6, s * 1.6);
            case 8: { int a = s / 3; return new Polygon(new int[]{-a, a, a, s, s, a, a, -a, -a, -s, -s, -a}, new int[]{-s, -s, -a, -a, a, a, s, s, a, a, -a, -a}, 12); }
            default: { int a = s / 3; return new Polygon(new int[]{-s, 0, 0, s, 0, 0, -s}, new int[]{-a, -a, -s, 0, s, a, a}, 7); }
        }
    }

    static Polygon poly(int n, double r1, double r2, double rot) {
        Polygon p = new Polygon();
        for (int i = 0; i < n; i++) {
            double a = rot + 2 * Math.PI * i / n, r = i % 2 == 0 ? r1 : r2;
            p.addPoint((int) Math.round(Math.cos(a) * r), (int) Math.round(Math.sin(a) * r));
        }
        return p;
    }

    /** A simple avatar: head and shoulders on a coloured ground; the name picks the colours (boyN, girlN, sysN). */
    static byte[] avatar(String name) throws IOException {
        Random r = new Random(name.hashCode());
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = start(img);
        float hue = name.startsWith("girl") ? 0.9f + r.nextFloat() * 0.1f : name.startsWith("boy") ? 0.5f + r.nextFloat() * 0.15f : 0.1f;
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.35f, 1f), 160, 160, Color.getHSBColor(hue, 0.6f, 0.85f)));
        g.fillRect(0, 0, 160, 160);
        g.setColor(Color.getHSBColor(r.nextFloat() * 0.1f + 0.05f, 0.3f, 0.98f));
        g.fillOval(50, 30, 60, 66);
        g.setColor(Color.getHSBColor(r.nextFloat(), 0.5f, 0.6f));
        g.fillOval(25, 105, 110, 110);
        g.setColor(new Color(60, 40, 30));
        if (name.startsWith("girl")) { g.fillArc(44, 22, 72, 60, 0, 180); g.fillRect(44, 50, 10, 50); g.fillRect(106, 50, 10, 50); }
        else g.fillArc(48, 24, 64, 40, 0, 180);
        g.fillOval(66, 58, 7, 7); g.fillOval(87, 58, 7, 7);
        g.drawArc(70, 68, 20, 14, 200, 140);
        return png(img, g);
    }

    /** A cover picture (banner or liver photo): a gradient with soft circles. */
    static byte[] cover(String name) throws IOException {
        Random r = new Random(name.hashCode());
        boolean wide = name.startsWith("ad"), icon = name.startsWith("gift");
        int w = icon ? 120 : wide ? 750 : 480, h = icon ? 120 : wide ? 300 : 640;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = start(img);
        float hue = r.nextFloat();
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.5f, 0.95f), w, h, Color.getHSBColor(hue + 0.2f, 0.6f, 0.7f)));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 8; i++) {
            g.setColor(new Color(255, 255, 255, 40 + r.nextInt(60)));
            int d = 40 + r.nextInt(w / 3);
            g.fillOval(r.nextInt(w), r.nextInt(h), d, d);
        }
        if (icon) {
            AffineTransform t = AffineTransform.getTranslateInstance(60, 60);
            g.setColor(Color.getHSBColor(hue + 0.5f, 0.8f, 1f));
            g.fill(t.createTransformedShape(shape(name.hashCode() % 2 == 0 ? 4 : 5, 40)));
        }
        return png(img, g);
    }

    static Graphics2D start(BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return g;
    }

    static byte[] png(BufferedImage img, Graphics2D g) throws IOException {
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
