package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the news portal the app reads, which is not reachable here: an HTTP server on
 * 127.0.0.1:80 that answers the portal's feeds from the entries in stubs/portal/veri.txt, by the
 * file name at the end of the address, whatever host the app names (stubs/hosts points them all
 * here). It searches the news, albums and columns, stores the comments sent to yorumekle.php in
 * memory, and answers every image address with stubs/portal/resim.png.
 */
public class Portal {

	static final String ADRES = "http://newsportal.example/";

	private final List<Map<String, String>> kayitlar = new CopyOnWriteArrayList<Map<String, String>>();
	private final byte[] resim;

	private Portal() throws IOException {
		for (String satir : Files.readAllLines(Paths.get("stubs/portal/veri.txt"), StandardCharsets.UTF_8)) {
			if (satir.isEmpty() || satir.startsWith("#")) {
				continue;
			}
			String[] parcalar = satir.split(" \\| ");
			Map<String, String> kayit = new LinkedHashMap<String, String>();
			kayit.put("tur", parcalar[0]);
			for (int i = 1; i < parcalar.length; i++) {
				int esit = parcalar[i].indexOf('=');
				kayit.put(parcalar[i].substring(0, esit), parcalar[i].substring(esit + 1));
			}
			kayitlar.add(kayit);
		}
		resim = Files.readAllBytes(Paths.get("stubs/portal/resim.png"));
	}

	/**
	 * Starts the portal once for this JVM. A port already taken is taken as the portal already
	 * running, started by another class loader of the same JVM.
	 */
	public static void baslat() throws IOException {
		Portal portal = new Portal();
		try {
			HttpServer sunucu = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			sunucu.createContext("/", portal::cevapla);
			sunucu.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "portal");
				t.setDaemon(true);
				return t;
			}));
			sunucu.start();
		} catch (BindException e) {
			// already running
		}
	}

	private void cevapla(HttpExchange istek) throws IOException {
		String yol = istek.getRequestURI().getPath();
		String ad = yol.substring(yol.lastIndexOf('/') + 1);
		int kod = 200;
		String tur = "text/xml; charset=utf-8";
		byte[] govde;
		if (ad.endsWith(".png")) {
			tur = "image/png";
			govde = resim;
		} else if (ad.equals("yorumekle.php")) {
			tur = "text/plain; charset=utf-8";
			boolean eklendi = yorumEkle(istek.getRequestURI().getRawQuery());
			kod = eklendi ? 200 : 400;
			govde = (eklendi ? "basarili" : "eksik alan").getBytes(StandardCharsets.UTF_8);
		} else {
			List<Map<String, String>> ogeler = ad.endsWith(".xml") ? besleme(ad.substring(0, ad.length() - 4)) : null;
			if (ogeler == null) {
				kod = 404;
				ogeler = new ArrayList<Map<String, String>>();
			}
			govde = xml(ogeler).getBytes(StandardCharsets.UTF_8);
		}
		istek.getResponseHeaders().set("Content-Type", tur);
		istek.sendResponseHeaders(kod, govde.length);
		try (OutputStream cikis = istek.getResponseBody()) {
			cikis.write(govde);
		}
	}

	/** The items of the feed with this name, or null when the portal has no such feed. */
	private List<Map<String, String>> besleme(String ad) {
		String[] bolum = ad.split("_", 2);
		String arg = bolum.length > 1 ? bolum[1] : "";
		switch (bolum[0]) {
		case "katagoriler":
			return secim("kategori", null, null);
		case "reklamlar":
			return secim("reklam", null, null);
		case "albumler":
			return secim("album", null, null);
		case "videolar":
			return secim("video", null, null);
		case "makaleler":
			return secim("makale", null, null);
		case "haberara":
			return ara("haber", arg, "title", "description");
		case "albumara":
			return ara("album", arg, "title");
		case "makaleara":
			return ara("makale", arg, "author", "title", "description");
		case "yorum":
			return secim("yorum", "haberId", arg);
		case "galeri":
			return fotolar("haber", "haberId", arg, "galeriFoto");
		case "descfoto":
			return fotolar("haber", "haberId", arg, "descFoto");
		case "album":
			return fotolar("album", "albumId", arg, "fotolar");
		}
		for (Map<String, String> kategori : secim("kategori", null, null)) {
			if (kategori.get("link").endsWith("/" + ad + ".xml")) {
				return secim("haber", "kategori", ad);
			}
		}
		return null;
	}

	/** The entries of this kind, all of them or those whose field holds this value. */
	private List<Map<String, String>> secim(String tur, String alan, String deger) {
		List<Map<String, String>> secilen = new ArrayList<Map<String, String>>();
		for (Map<String, String> kayit : kayitlar) {
			if (kayit.get("tur").equals(tur) && (alan == null || deger.equals(kayit.get(alan)))) {
				secilen.add(oge(kayit));
			}
		}
		return secilen;
	}

	/** The entries whose text, folded as the app folds a query, holds the query. */
	private List<Map<String, String>> ara(String tur, String sorgu, String... alanlar) {
		List<Map<String, String>> bulunan = new ArrayList<Map<String, String>>();
		for (Map<String, String> oge : secim(tur, null, null)) {
			StringBuilder metin = new StringBuilder();
			for (String alan : alanlar) {
				metin.append(oge.get(alan)).append(' ');
			}
			if (katla(metin.toString()).contains(katla(sorgu))) {
				bulunan.add(oge);
			}
		}
		return bulunan;
	}

	/** One item for each photo named in the photo field of the matching entry. */
	private List<Map<String, String>> fotolar(String tur, String alan, String deger, String fotoAlani) {
		List<Map<String, String>> fotolar = new ArrayList<Map<String, String>>();
		for (Map<String, String> kayit : kayitlar) {
			if (kayit.get("tur").equals(tur) && deger.equals(kayit.get(alan)) && kayit.containsKey(fotoAlani)) {
				for (String foto : kayit.get(fotoAlani).split(" ")) {
					Map<String, String> oge = new LinkedHashMap<String, String>();
					oge.put("image", ADRES + "resim/" + foto);
					fotolar.add(oge);
				}
			}
		}
		return fotolar;
	}

	/** An entry as the feeds give it: full image address, and the addresses made from its id. */
	private static Map<String, String> oge(Map<String, String> kayit) {
		Map<String, String> oge = new LinkedHashMap<String, String>(kayit);
		if (oge.containsKey("image")) {
			oge.put("image", ADRES + "resim/" + oge.get("image"));
		}
		String id = oge.get("haberId");
		if (oge.get("tur").equals("haber")) {
			oge.put("link", ADRES + "haber/" + id);
			oge.put("yorum", ADRES + "rss/yorum_" + id + ".xml");
			oge.put("galeri", ADRES + "rss/galeri_" + id + ".xml");
			oge.put("descFotolar", ADRES + "rss/descfoto_" + id + ".xml");
		} else if (oge.get("tur").equals("yorum")) {
			oge.put("link", ADRES + "haber/" + id);
		} else if (oge.get("tur").equals("album")) {
			oge.put("link", ADRES + "rss/album_" + oge.get("albumId") + ".xml");
		}
		return oge;
	}

	/** Stores a comment when all four fields are given. */
	private boolean yorumEkle(String sorgu) {
		Map<String, String> alanlar = new LinkedHashMap<String, String>();
		for (String cift : sorgu == null ? new String[0] : sorgu.split("&")) {
			int esit = cift.indexOf('=');
			if (esit > 0) {
				alanlar.put(cift.substring(0, esit), URLDecoder.decode(cift.substring(esit + 1), StandardCharsets.UTF_8).trim());
			}
		}
		for (String alan : new String[] { "Hid", "AdSoyad", "Email", "Yorum" }) {
			if (alanlar.getOrDefault(alan, "").isEmpty()) {
				return false;
			}
		}
		Map<String, String> yorum = new LinkedHashMap<String, String>();
		yorum.put("tur", "yorum");
		yorum.put("haberId", alanlar.get("Hid"));
		yorum.put("author", alanlar.get("AdSoyad"));
		yorum.put("pubDate", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
		yorum.put("description", alanlar.get("Yorum"));
		kayitlar.add(yorum);
		return true;
	}

	/** Lower case, spaces as the app's %20 leaves them once decoded, Turkish letters in ASCII. */
	static String katla(String metin) {
		String katli = metin.toLowerCase(new Locale("tr"));
		String[][] harfler = { { "ç", "c" }, { "ğ", "g" }, { "ş", "s" }, { "ü", "u" }, { "ö", "o" }, { "ı", "i" } };
		for (String[] harf : harfler) {
			katli = katli.replace(harf[0], harf[1]);
		}
		return katli;
	}

	private static String xml(List<Map<String, String>> ogeler) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>\n");
		for (Map<String, String> oge : ogeler) {
			xml.append("<item>");
			for (Map.Entry<String, String> alan : oge.entrySet()) {
				if (!alan.getKey().equals("tur")) {
					xml.append('<').append(alan.getKey()).append('>').append(kacis(alan.getValue()))
							.append("</").append(alan.getKey()).append('>');
				}
			}
			xml.append("</item>\n");
		}
		return xml.append("</channel></rss>\n").toString();
	}

	private static String kacis(String metin) {
		return metin.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
