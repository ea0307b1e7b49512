// Part of the backend stand-in: the images and videos that the data's URLs point at. Every image is
// a plain placeholder, one solid colour picked from its path; a video is an empty MP4 header.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Images {

	static void register() {
		Backend.on("*", "/img/*", r -> png(r.path, 160, 120));
		Backend.on("m.autoportal.example", "/video/*", r -> r.path.endsWith(".mp4") ? mp4() : png(r.path, 320, 180));
	}

	static byte[] png(String name, int w, int h) throws Exception {
		int rgb = (name.hashCode() & 0x7f7f7f) + 0x404040;
		byte[] raw = new byte[(w * 3 + 1) * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int p = y * (w * 3 + 1) + 1 + x * 3;
				raw[p] = (byte) (rgb >> 16);
				raw[p + 1] = (byte) (rgb >> 8);
				raw[p + 2] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished()) {
			z.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		d.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		DataOutputStream hd = new DataOutputStream(head);
		hd.writeInt(w);
		hd.writeInt(h);
		hd.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(d, "IHDR", head.toByteArray());
		chunk(d, "IDAT", z.toByteArray());
		chunk(d, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(DataOutputStream d, String type, byte[] data) throws Exception {
		byte[] t = type.getBytes("ISO-8859-1");
		d.writeInt(data.length);
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}

	private static byte[] mp4() {
		return new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1' };
	}
}
