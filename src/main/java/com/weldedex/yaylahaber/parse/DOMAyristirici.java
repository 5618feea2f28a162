/*
 * Each public method passes an address to ogeler, which fetches and parses the document and
 * returns its item elements. The method then copies chosen child tags into a new item of the
 * matching list type through deger. Parsing runs on the calling thread and opens the network
 * itself. Any exception while reading gives a list with no entries, and a missing tag gives "" for
 * that field.
 */
package com.weldedex.yaylahaber.parse;

import android.util.Log;

import com.weldedex.yaylahaber.R;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the portal's XML feeds with a DOM parser into the parse package's lists. Each <item>
 * becomes one entry. A feed that cannot be read or parsed gives an empty list, never null, since
 * the screens test only getItemCount() after a load.
 */
public class DOMAyristirici {

	// The feed's <item> elements, or none when the address cannot be read or parsed.
	private List<Element> ogeler(String xml) {
		// Created before the try, so the catch path returns it with no entries.
		List<Element> ogeler = new ArrayList<Element>();
		try {
			// parse(String) treats the argument as a URI and reads it itself, so xml is an
			// address, not XML text. A not-found response, an answer that is not XML and an
			// unknown host all throw and end in the catch.
			NodeList liste = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(xml).getElementsByTagName("item");
			for (int i = 0; i < liste.getLength(); i++) {
				ogeler.add((Element) liste.item(i));
			}
		} catch (Exception e) {
			// The error is only logged at debug level; callers see it only as a count of zero.
			Log.d("Xml okuma hatası", e.toString());
		}
		return ogeler;
	}

	// Text of the item's first child element with this tag, "" when it has none.
	private static String deger(Element oge, String etiket) {
		// The search covers all descendants in document order, not only direct children, and the
		// first match wins.
		NodeList liste = oge.getElementsByTagName(etiket);
		// getTextContent joins all the text below the element, and trim drops surrounding spaces
		// and line breaks, so a title spread over three lines with indentation comes back as its
		// bare words.
		return liste.getLength() > 0 ? liste.item(0).getTextContent().trim() : "";
	}

	public RSSFeed xmlParcala(String xml) {
		// Every field gets a string from deger, so a parsed item never keeps RSSItem's null
		// defaults.
		RSSFeed feed = new RSSFeed();
		for (Element oge : ogeler(xml)) {
			RSSItem item = new RSSItem();
			item.setTitle(deger(oge, "title"));
			item.setDescription(deger(oge, "description"));
			item.setDate(deger(oge, "pubDate"));
			item.setImage(deger(oge, "image"));
			item.setLink(deger(oge, "link"));
			item.setHaberId(deger(oge, "haberId"));
			item.setYorum(deger(oge, "yorum"));
			item.setVideo(deger(oge, "video"));
			item.setGaleri(deger(oge, "galeri"));
			item.setDescFotolar(deger(oge, "descFotolar"));
			feed.addItem(item);
		}
		return feed;
	}

	/**
	 * A category's <icon> names a drawable, whose id becomes the item's icon.
	 */
	public KategoriListe xmlParcala_Kategori(String xml) {
		KategoriListe liste = new KategoriListe();
		for (Element oge : ogeler(xml)) {
			KategoriItem item = new KategoriItem();
			item.setBaslik(deger(oge, "title"));
			item.setRssLink(deger(oge, "link"));
			try {
				// Reads the static field of R.drawable with the icon's name, which holds the
				// drawable's resource id; getInt(null) works because the field is static. An empty
				// or unknown name throws NoSuchFieldException.
				item.setIcon(R.drawable.class.getField(deger(oge, "icon")).getInt(null));
			} catch (Exception e) {
				// no such drawable: the icon stays 0
			}
			// The item is added even when the icon lookup failed.
			liste.addItem(item);
		}
		return liste;
	}

	public ReklamListe xmlParcala_Reklam(String xml) {
		ReklamListe liste = new ReklamListe();
		for (Element oge : ogeler(xml)) {
			ReklamItem item = new ReklamItem();
			// An item with neither tag still becomes an entry with two empty strings.
			item.setResim(deger(oge, "image"));
			item.setLink(deger(oge, "link"));
			liste.addItem(item);
		}
		return liste;
	}

	public GaleriListe xmlParcala_Galeri(String xml) {
		GaleriListe liste = new GaleriListe();
		for (Element oge : ogeler(xml)) {
			GaleriItem item = new GaleriItem();
			item.setBaslik(deger(oge, "title"));
			item.setKapakFoto(deger(oge, "image"));
			item.setAlbumRss(deger(oge, "link"));
			liste.addItem(item);
		}
		return liste;
	}

	public GaleriFotograflarListe xmlParcala_GaleriFotograflar(String xml) {
		GaleriFotograflarListe liste = new GaleriFotograflarListe();
		for (Element oge : ogeler(xml)) {
			GaleriFotograflarItem item = new GaleriFotograflarItem();
			item.setFotograf(deger(oge, "image"));
			liste.addItem(item);
		}
		return liste;
	}

	public HaberGaleriListe xmlParcala_HaberGaleri(String xml) {
		HaberGaleriListe liste = new HaberGaleriListe();
		for (Element oge : ogeler(xml)) {
			HaberGaleriItem item = new HaberGaleriItem();
			item.setFoto(deger(oge, "image"));
			liste.addItem(item);
		}
		return liste;
	}

	public VideoListe xmlParcala_Video(String xml) {
		VideoListe liste = new VideoListe();
		for (Element oge : ogeler(xml)) {
			VideoItem item = new VideoItem();
			item.setBaslik(deger(oge, "title"));
			item.setLink(deger(oge, "link"));
			item.setFotograf(deger(oge, "image"));
			liste.addItem(item);
		}
		return liste;
	}

	public YazarlarListe xmlParcala_Yazarlar(String xml) {
		YazarlarListe liste = new YazarlarListe();
		for (Element oge : ogeler(xml)) {
			YazarlarItem item = new YazarlarItem();
			// The same tags fill different fields here: author gives the writer's name and
			// description the column text.
			item.setIsim(deger(oge, "author"));
			item.setResim(deger(oge, "image"));
			item.setBaslik(deger(oge, "title"));
			item.setDetay(deger(oge, "description"));
			item.setTarih(deger(oge, "pubDate"));
			item.setLink(deger(oge, "link"));
			item.setEmail(deger(oge, "email"));
			liste.addItem(item);
		}
		return liste;
	}

	public YorumListe xmlParcala_Yorum(String xml) {
		YorumListe liste = new YorumListe();
		for (Element oge : ogeler(xml)) {
			YorumItem item = new YorumItem();
			// Here description is the comment text and author the commenter's name.
			item.setAdSoyad(deger(oge, "author"));
			item.setTarih(deger(oge, "pubDate"));
			item.setYorum(deger(oge, "description"));
			item.setHaberLink(deger(oge, "link"));
			liste.addItem(item);
		}
		return liste;
	}
}
