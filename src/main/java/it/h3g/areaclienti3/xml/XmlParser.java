/*
 * Turns XML documents into the app's data objects in two ways: DOM parsing for configs, services,
 * status codes, news and polls, and XmlPullParser event loops for the rest. One shared instance,
 * reached through getInstance and replaced by resetInstance, owns the result lists. parseNews,
 * parsePolls, parseSubjects and parseSpending append to those lists, while parseConfigs and
 * parseServices start fresh lists on each call. The static methods keep no state and return what
 * they build. loadTariff and fetchAppFeatures download their XML through openUrl, loadMenu reads a
 * gzip asset, and the other methods parse a stream the caller supplies.
 */
package it.h3g.areaclienti3.xml;

import android.content.Context;

import it.h3g.areaclienti3.data.ContactInfo;
import it.h3g.areaclienti3.data.OptionGroup;
import it.h3g.areaclienti3.data.Option;
import it.h3g.areaclienti3.data.ProductOffer;
import it.h3g.areaclienti3.data.Banner;
import it.h3g.areaclienti3.data.NewsSubItem;
import it.h3g.areaclienti3.data.ReceiptInfo;
import it.h3g.areaclienti3.data.InvoiceInfo;
import it.h3g.areaclienti3.data.InvoiceList;
import it.h3g.areaclienti3.data.Amounts;
import it.h3g.areaclienti3.data.BillData;
import it.h3g.areaclienti3.data.LinkInfo;
import it.h3g.areaclienti3.data.BillLine;
import it.h3g.areaclienti3.data.TextBlock;
import it.h3g.areaclienti3.data.MediaAsset;
import it.h3g.areaclienti3.data.NamedValue;
import it.h3g.areaclienti3.data.ImageResource;
import it.h3g.areaclienti3.data.FilmBanner;
import it.h3g.areaclienti3.data.FilmShowing;
import it.h3g.areaclienti3.data.ImageConfig;
import it.h3g.areaclienti3.data.CustomerProfile;
import it.h3g.areaclienti3.util.LocaleUtils;
import it.h3g.areaclienti3.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParser
{
	
	/**
	 * Appends a newline and sends the message to Utils.logDebug under the "XMLParser" tag. The
	 * DOM-based methods report the exceptions they catch only through here and do not rethrow
	 * them.
	 */
	private static void log(String messaggio)
	{
		Utils.logDebug("XMLParser",messaggio + "\n");
	}

	// Contiene tutte le configurazioni di logo, immagini, colori, etc
	private ArrayList<CustomerProfile> configs = new ArrayList<CustomerProfile>();
	/**
	 * Holds both news and poll items. parseNews and parsePolls add to it without clearing it, so
	 * items build up across calls until resetInstance creates a new parser.
	 */
	private ArrayList<Banner> newsItems = new ArrayList<Banner>();
	/**
	 * Filled by parseSpending, which appends without clearing.
	 */
	private ArrayList<Amounts> spendingItems = new ArrayList<Amounts>();
	/**
	 * Filled and returned by parseSubjects. The caller gets this same list object, so later
	 * parseSubjects calls grow a list the caller already holds.
	 */
	private ArrayList<ContactInfo> subjectItems = new ArrayList<ContactInfo>();
	/**
	 * Rebuilt at the start of each parseServices call and returned from it.
	 */
	private InvoiceList serviceList = new InvoiceList();
	/**
	 * Filled by loadTariff. It is created once per parser instance, and each load overwrites only
	 * the parts whose tags appear, so values from an earlier tariff remain where the new XML has
	 * no matching tag.
	 */
	private BillData tariffDocument = new BillData();
	
	/**
	 * Private, so instances come only from getInstance or resetInstance.
	 */
	private XmlParser()
	{
	}
	
	public ArrayList<CustomerProfile> getConfigs()
	{
		return configs;
	}
	public BillData getTariffDocument()
	{
		return tariffDocument;
	}
	public ArrayList<Banner> getNewsItems()
	{
		return newsItems;
	}
	public ArrayList<Amounts> getSpendingItems()
	{
		return spendingItems;
	}
	public ArrayList<ContactInfo> getSubjectItems()
	{
		return subjectItems;
	}
	/**
	 * Created lazily by getInstance; every caller shares it and its lists.
	 */
	private static XmlParser instance;

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static XmlParser getInstance()
	{
		if (instance == null)
			instance = new XmlParser();

		return instance;
	}

	/**
	 * Drops the current instance together with its accumulated news, spending and subject lists
	 * and its tariff document. Code still holding the old instance or its lists keeps the old
	 * data.
	 */
	public static XmlParser resetInstance()
	{
		instance = new XmlParser();

		return instance;
	}

	/**
	 * Creates one CustomerProfile per element child of the root, reading five attributes and then
	 * the element's child tags by name. Non-element nodes such as whitespace text are skipped at
	 * both levels. A SAX, I/O or configuration failure happens before any profile is added, so it
	 * is logged and configs stays empty.
	 */
	public void parseConfigs(InputStream fileInputStream)
	{
		// Reassigning instead of clearing means a list returned earlier by getConfigs keeps the
		// previous profiles.
		configs = new ArrayList<CustomerProfile>();

		try
		{

			// XML contenente liste (configs principali), al loro
			// interno varie configs:
			// bisogna fare il parse di ogni config.

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			DocumentBuilder db = dbf.newDocumentBuilder();

			Document doc = db.parse(fileInputStream);

			Element docEle = doc.getDocumentElement();

			NodeList n = docEle.getChildNodes();

			for (int t = 0; t < n.getLength(); t++)
			{
				Node newsNode = n.item(t);

				if (newsNode.getNodeType() == Node.ELEMENT_NODE)
				{

					CustomerProfile cp = new CustomerProfile();

					Element el = (Element) newsNode;
					
					// getAttribute returns an empty string, not null, for an absent attribute, so
					// these setters always receive a string.
					cp.setFirstName(el.getAttribute("key"));
					cp.setCustomerType(el.getAttribute("destinazione"));
					cp.setNationality(el.getAttribute("priority"));
					cp.setStatus(el.getAttribute("marca"));
					cp.setCategory(el.getAttribute("modello"));

					NodeList xmlSubNodes = newsNode.getChildNodes();// lista di
																	// tutti i
																	// tag
																	// dell'item
																	// singolo
																	// in esame

					for (int i = 0; i < xmlSubNodes.getLength(); i++)
					{
						Node nd = xmlSubNodes.item(i);

						if (nd.getNodeType() == Node.ELEMENT_NODE)
						{

							Element e = (Element) nd;

							String nodeName = e.getNodeName();
							String nodeValue = "";

							// The value joins the node values of all children, so
							// <title>Ab<![CDATA[c]]></title> gives "Abc".
							if (e.getFirstChild() != null)
							{

								for (int y = 0; y < e.getChildNodes()
										.getLength(); y++)
								{
									NodeList nl = e.getChildNodes();
									nodeValue += nl.item(y).getNodeValue();
								}
							}
							else
							{
								// Blanking the name makes an empty element match none of the tag
								// checks, so the profile field stays unset rather than being set
								// to an empty string.
								nodeName = "";
								nodeValue = "";
							}
							// logica di estrazione dei campi dal
							// xml!!

							if ("shortdescription".equals(nodeName))
								cp.setSecondaryText(nodeValue);
							// Each tag is tested on its own. The names are distinct, so at most
							// one setter runs per element, and a repeated tag overwrites the
							// earlier value.
							if ("title".equals(nodeName))
								cp.setTitle(nodeValue);
							// description and descrizione feed the same setter; if both appear,
							// the later one in document order wins.
							if ("description".equals(nodeName)
									|| "descrizione".equals(nodeName))
								cp.setDateOfBirth(nodeValue);
							if ("colorefu".equals(nodeName))
								cp.setCompany(nodeValue);
							if ("colorebackgroundfu".equals(nodeName))
								cp.setDepartment(nodeValue);
							if ("misura".equals(nodeName))
								cp.setPosition(nodeValue);
							if ("intro".equals(nodeName))
								cp.setStreet(nodeValue);
							if ("testosospesa".equals(nodeName))
								cp.setCity(nodeValue);
							if ("visibile".equals(nodeName))
								cp.setProvince(nodeValue);
							if ("colore".equals(nodeName))
								cp.setCountry(nodeValue);
							if ("transcodifica".equals(nodeName))
								cp.setZipCode(nodeValue);
							if ("costooperazione".equals(nodeName))
								cp.setAddress(nodeValue);
							if ("costoPiano".equals(nodeName))
								cp.setChannel(nodeValue);
							if ("transcodificamarca".equals(nodeName))
								cp.setSegment(nodeValue);
							if ("transcodificamodello".equals(nodeName))
								cp.setGroup(nodeValue);
							if ("offerta".equals(nodeName))
								cp.setSource(nodeValue);
							if ("tipo".equals(nodeName))
								cp.setOrigin(nodeValue);
							if ("prodotto".equals(nodeName))
								cp.setCampaign(nodeValue);
							if ("modalitaricarica".equals(nodeName))
								cp.setRegion(nodeValue);
							if ("nascondiCampi".equals(nodeName))
								cp.setConsent(nodeValue);
							if ("label".equals(nodeName))
								cp.setNotes(nodeValue);
							if ("no_extraSoglia_message".equals(nodeName))
								cp.setRemark(nodeValue);
							if ("transcodificaLabel".equals(nodeName))
								cp.setPin(nodeValue);
							if ("descrizioneUtilizzo".equals(nodeName))
								cp.setBankAccount(nodeValue);
							if ("scratchtype".equals(nodeName))
								cp.setEmail(nodeValue);
							if ("tipologiasenonscratchtype".equals(nodeName))
								cp.setPostcode(nodeValue);
							if ("codiceIcona".equals(nodeName))
								cp.setPhone(nodeValue);
							if ("labelFuDaVisualizzare".equals(nodeName))
								cp.setMobile(nodeValue);
							if ("coloreFuNonUtilizzata".equals(nodeName))
								cp.setFax(nodeValue);
							if ("coloreFuUtilizzata".equals(nodeName))
								cp.setIban(nodeValue);
							if ("coloreFuNonUtilizzataOpzioni"
									.equals(nodeName))
								cp.setTaxCode(nodeValue);
							if ("raggruppamento".equals(nodeName))
								cp.setVatNumber(nodeValue);
							if ("titoloUnlimited".equals(nodeName))
								cp.setAccountCode(nodeValue);
							if ("fuUnlimited".equals(nodeName))
								cp.setNewsletter(nodeValue);
							if ("fuMyBusiness".equals(nodeName))
								cp.setMarketing(nodeValue);
							if ("titleUnlimited".equals(nodeName))
								cp.setBillingAddress(nodeValue);
							if ("value".equals(nodeName))
								cp.setSms(nodeValue);
							if ("groupC".equals(nodeName))
								cp.setGroupC(nodeValue);
							if ("groupB".equals(nodeName))
								cp.setGroupB(nodeValue);
							if ("consumer".equals(nodeName))
								cp.setPaperless(nodeValue);
							if ("business".equals(nodeName))
								cp.setDirectDebit(nodeValue);
						}
					}

					// Added even when no child tag matched, so the list has exactly one entry per
					// element child of the root.
					configs.add(cp);
				}
			}

		}
		catch (SAXException e)
		{
			log(e.toString());

		}
		catch (IOException e)
		{
			log(e.toString());

		}
		catch (ParserConfigurationException e)
		{
			log(e.toString());
		}
		catch (FactoryConfigurationError e)
		{
			log(e.toString());
		}

		finishParsing();
	}

	/**
	 * Returns the empty list at once when statusCode reads "1". Returns a list carrying only the
	 * error code when an errorCode element is met, and returns null when the stream cannot be
	 * parsed. Otherwise each serviceName inside shortNumber becomes an InvoiceInfo, kept sorted by
	 * ascending serviceId.
	 */
	public InvoiceList parseServices(InputStream fileInputStream)
	{
		serviceList = new InvoiceList();

		try
		{

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			DocumentBuilder db = dbf.newDocumentBuilder();

			Document doc = db.parse(fileInputStream);

			Element docEle = doc.getDocumentElement();

			NodeList n = docEle.getChildNodes();

			for (int t = 0; t < n.getLength(); t++)
			{
				Node n2 = n.item(t);

				if (n2.getNodeType() == Node.ELEMENT_NODE)
				{
					// Children are checked in document order, so a statusCode of "1" before
					// shortNumber stops parsing before any service is read. The element needs a
					// child node here, because getFirstChild() is read directly.
					if(n2.getNodeName().equals("statusCode") && n2.getFirstChild().getNodeValue().equals("1"))
					{
						return serviceList;
					}
					if (n2.getNodeName().equals("errorCode"))
					{
						// Returning here skips services listed after errorCode, while services
						// added earlier stay in the returned list.
						serviceList.setErrorCode(n2.getFirstChild().getNodeValue());
						return serviceList;
					}
					if (n2.getNodeName().equals("shortNumber"))
					{
						for (int t2 = 0; t2 < n2.getChildNodes().getLength(); t2++)
						{
							Node subNode = n2.getChildNodes().item(t2);
							if (subNode.getNodeType() == Node.ELEMENT_NODE)// i
																			// serviceName
							{
								Element newsElement = (Element) subNode;
								if (newsElement.getNodeName().equals(
										"serviceName"))
								{
									InvoiceInfo service = new InvoiceInfo();
									// The value attribute of serviceName becomes the invoice
									// number, or "" if it is absent.
									service.setInvoiceNumber( newsElement.getAttribute("value"));
									NodeList xmlSubNodes = newsElement.getChildNodes();// lista
																						// di
																						// tutti
																						// i
																						// tag
																						// dell'item
																						// singolo
																						// in
																						// esame
									for (int i = 0; i < xmlSubNodes.getLength(); i++)
									{
										subNode = xmlSubNodes.item(i);
										if (subNode.getNodeType() == Node.ELEMENT_NODE)// i
																						// singoli
																						// campi
																						// dei
																						// singoli
																						// servizi
										{
											Element e = (Element) subNode;
											// Field text is gathered as in parseConfigs. serviceId
											// must be an integer: Integer.parseInt throws
											// NumberFormatException for other text, and none of
											// the catch clauses below handle it, so it reaches the
											// caller.
											String nodeName = e.getNodeName();
											String nodeValue = "";

											if (e.getFirstChild() != null)
											{

												for (int y = 0; y < e
														.getChildNodes()
														.getLength(); y++)
												{
													NodeList nl = e
															.getChildNodes();
													nodeValue += nl.item(y)
															.getNodeValue();
												}
											}
											else
											{
												// A null name makes an empty field element match
												// none of the checks below.
												nodeName = null;
												nodeValue = "";
											}
											// logica di estrazione dei campi
											// dal xml!!
											if ("serviceId".equals(nodeName))
												service.setCount(Integer
														.parseInt(nodeValue));
											if ("startDate".equals(nodeName))
												service.setReference( nodeValue);
											if ("endDate".equals(nodeName))
												service.setDueDate( nodeValue);
											// Both flags are exact, case-sensitive string tests.
											// subscriptionStatus "1" means paid and anything else
											// unpaid. recurringFlag "Y" means sent, while "y" or
											// "N" give false.
											if ("subscriptionStatus"
													.equals(nodeName))
												service.setPaid( nodeValue
														.equals("1") ? true
														: false);
											if ("recurringFlag".equals(nodeName))
												service.setSent( nodeValue
														.equals("Y") ? true
														: false);
										}
									}

									// ora lo inserisco nella lista, mantenendola ordinata
									boolean inserted = false;

									// Linear insertion keeps the list sorted by count. With counts
									// [2, 5, 9], a new 6 stops at index 2, giving [2, 5, 6, 9].
									// The strict greater-than places an equal count after the
									// existing ones, so ties keep document order.
									for (int index = 0; index < serviceList
											.size()
											&& !inserted; index++)
									{
										InvoiceInfo cursor = serviceList
												.get(index);
										if (cursor.getCount() > service
												.getCount())
										{
											inserted = true;
											serviceList.add(index, service);
										}

									}

									// Reached when the list is empty or every existing count is
									// lower or equal, so the service goes to the end.
									if (!inserted)
									{
										serviceList
												.add(service);
									}

								}

							}
						}
					}
				}
			}

		}
		catch (SAXException e)
		{
			log(e.toString());
			// Returns null rather than the partly filled list, so callers can tell a failed parse
			// (null) from a response with no services (empty list).
			return null;
		}
		catch (IOException e)
		{
			log(e.toString());
			return null;
		}
		catch (ParserConfigurationException e)
		{
			log(e.toString());
			return null;
		}
		catch (FactoryConfigurationError e)
		{
			log(e.toString());
			return null;
		}

		return serviceList;


	}
	
	/**
	 * Checks every element child of the root and keeps the text of statusCode when it is exactly
	 * "0", or the text of errorCode. The last match in document order wins, so a statusCode "0"
	 * followed by an errorCode "42" returns "42". Any other statusCode is not returned, and the
	 * result is null when nothing matches or parsing fails.
	 */
	public String parseStatusCode(InputStream fileInputStream)
	{
		String statusCode = null;
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(fileInputStream);
			Element docEle = doc.getDocumentElement();
			NodeList n = docEle.getChildNodes();

			for (int t = 0; t < n.getLength(); t++)
			{
				Node n2 = n.item(t);
				if (n2.getNodeType() == Node.ELEMENT_NODE)
				{
					if(n2.getNodeName().equals("statusCode") && n2.getFirstChild().getNodeValue().equals("0"))
					{
						statusCode = n2.getFirstChild().getNodeValue();
					}
					if (n2.getNodeName().equals("errorCode"))
					{
						statusCode = n2.getFirstChild().getNodeValue();
					}
				}
			}
		}
		catch (SAXException e)
		{
			log(e.toString());
		}
		catch (IOException e)
		{
			log(e.toString());
		}
		catch (ParserConfigurationException e)
		{
			log(e.toString());
		}
		catch (FactoryConfigurationError e)
		{
			log(e.toString());
		}

		return statusCode;
	}
	
	public void parseNews(InputStream fileInputStream)
	{
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(fileInputStream);
			
			// Serializes the whole document into the log on every call, so the logging cost grows
			// with the response size.
			Utils.logWarning("Parser News", Utils.documentToString(doc));

			Element docEle = doc.getDocumentElement();
			NodeList n = docEle.getChildNodes();

			for (int t = 0; t < n.getLength(); t++)
			{
				Node newsNode = n.item(t);

				if (newsNode.getNodeType() == Node.ELEMENT_NODE)
				{

					Banner ni = new Banner();
					// The default kind "news" also covers element names other than news and
					// banner.
					ni.setTitle("news");
					
					Element newsElement = (Element) newsNode;
					
					if(newsElement.getNodeName().equals("news"))
					{
						ni.setTitle("news");
						
					} else	if(newsElement.getNodeName().equals("banner"))
					{
						// A banner element also gets moreUrl "BANNER". A typology child overwrites
						// it, because children are read after this point.
						ni.setTitle("banner");
						ni.setMoreUrl("BANNER");
					}

					ni.setLabel(newsElement.getAttribute("itemId"));
					// Boolean.parseBoolean is true only for "true" in any case; a missing read
					// attribute yields "" and so false.
					ni.setExpandable(Boolean.parseBoolean(newsElement
							.getAttribute("read")));

					NodeList xmlSubNodes = newsNode.getChildNodes();// lista di
																	// tutti i
																	// tag
																	// dell'item
																	// singolo
																	// in esame

					for (int i = 0; i < xmlSubNodes.getLength(); i++)
					{
						Node nd = xmlSubNodes.item(i);

						if (nd.getNodeType() == Node.ELEMENT_NODE)
						{

							Element e = (Element) nd;

							String nodeName = e.getNodeName();
							String nodeValue = "";

							if (e.getFirstChild() != null)
							{

								for (int y = 0; y < e.getChildNodes()
										.getLength(); y++)
								{
									NodeList nl = e.getChildNodes();
									nodeValue += nl.item(y).getNodeValue();
								}
							}
							else
								nodeName = null;

							// logica di estrazione dei campi dal xml!!

							if ("title".equals(nodeName))
								ni.setSummary(nodeValue);
							if ("abs".equals(nodeName))
								ni.setDetail(nodeValue);
							if ("body".equals(nodeName))
								ni.setFooter(nodeValue);
							if ("refDate".equals(nodeName))
								ni.setCaption(nodeValue);
							if ("rangeFromDate".equals(nodeName))
								ni.setBadge(nodeValue);
							if ("rangeToDate".equals(nodeName))
								ni.setTag(nodeValue);
							// imageUrl carries both the image text and the horiz and vertical
							// attributes, which go to extra and moreText.
							if ("imageUrl".equals(nodeName))
							{
								ni.setHint(nodeValue);
								Element el = (Element)nd;
								ni.setExtra(el.getAttribute("horiz"));
								ni.setMoreText(el.getAttribute("vertical"));
							}
							if ("typology".equals(nodeName))
								ni.setMoreUrl(nodeValue);
							// parseOption fills the text fields, then the element's code attribute
							// becomes the offer id. A second option element in the same item
							// replaces the first.
							if ("option".equals(nodeName))
							{	
								ProductOffer option = new ProductOffer();
								Element el = (Element)nd;
								String offerId = el.getAttribute("code");
								option = parseOption(el);
								option.setId(offerId);
								
								ni.setOffer(option);
							}
							if ("imgBanner".equals(nodeName))
								ni.setImageUrl(nodeValue);
							if ("link".equals(nodeName))
								ni.setActionUrl(nodeValue);
						}
					}
					// Added even when no field matched, so each element child of the root yields
					// exactly one item.
					newsItems.add(ni);
				}

			}

		}
		catch (SAXException e)
		{
			log(e.toString());

		}
		catch (IOException e)
		{
			log(e.toString());

		}
		catch (ParserConfigurationException e)
		{
			log(e.toString());
		}
		catch (FactoryConfigurationError e)
		{
			log(e.toString());
		}
	}
	
	/**
	 * Works like parseNews, but every item is titled "poll", and a page child brings its question
	 * slides through parseQuestions. Items go into the same newsItems list, so after both calls
	 * the list holds both kinds in call order.
	 */
	public void parsePolls(InputStream fileInputStream)
	{

		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(fileInputStream);
			Element docEle = doc.getDocumentElement();

			Utils.logWarning("Parser Pools", Utils.documentToString(doc));
			NodeList n = docEle.getChildNodes();

			for (int t = 0; t < n.getLength(); t++)
			{
				Node newsNode = n.item(t);

				if (newsNode.getNodeType() == Node.ELEMENT_NODE)
				{
					Banner ni = new Banner();
					ni.setTitle("poll");

					Element newsElement = (Element) newsNode;

					ni.setLabel(newsElement.getAttribute("itemId"));
					ni.setExpandable(Boolean.parseBoolean(newsElement.getAttribute("read")));

					NodeList xmlSubNodes = newsNode.getChildNodes();

					for (int i = 0; i < xmlSubNodes.getLength(); i++)
					{
						Node nd = xmlSubNodes.item(i);

						if (nd.getNodeType() == Node.ELEMENT_NODE)
						{
							Element e = (Element) nd;

							String nodeName = e.getNodeName();
							String nodeValue = "";

							if (e.getFirstChild() != null)
							{
								for (int y = 0; y < e.getChildNodes().getLength(); y++)
								{
									NodeList nl = e.getChildNodes();
									nodeValue += nl.item(y).getNodeValue();
								}
							}
							else
								nodeName = null;

							// logica di estrazione dei campi dal xml!!
							if ("title".equals(nodeName))
								ni.setSummary(nodeValue);
							if ("content".equals(nodeName))
								ni.setDescription(nodeValue);
							if ("body".equals(nodeName))
								ni.setFooter(nodeValue);
							if ("imageUrl".equals(nodeName))
							{	
								ni.setHint(nodeValue);
								Element el = (Element)nd;
								ni.setExtra(el.getAttribute("horiz"));
								ni.setMoreText(el.getAttribute("vertical"));
							}
							if ("typology".equals(nodeName))
								ni.setMoreUrl(nodeValue);
							if ("rangeFromDate".equals(nodeName))
								ni.setBadge(nodeValue);
							if ("rangeToDate".equals(nodeName))
								ni.setTag(nodeValue);
							// With several page children only the last one's slides, id and last
							// flag remain, because each page sets rather than adds.
							if ("page".equals(nodeName))
							{
								Element el = (Element)nd;
								// A missing last attribute gives false.
								ni.setSponsored(Boolean.parseBoolean(el.getAttribute("last")));
								ni.setSubtitle(el.getAttribute("id"));
								ArrayList<NewsSubItem> slides = parseQuestions(el);
								ni.setSlides(slides);
							}
							if ("option".equals(nodeName))
							{	
								ProductOffer option = new ProductOffer();
								Element el = (Element)nd;
								String offerId = el.getAttribute("code");
								option = parseOption(el);
								option.setId(offerId);
								
								ni.setOffer(option);
							}
							if ("imgBanner".equals(nodeName))
								ni.setImageUrl(nodeValue);
						}
					}

					newsItems.add(ni);
				}
			}

		}
		catch (SAXException e)
		{
			log(e.toString());
		}
		catch (IOException e)
		{
			log(e.toString());
		}
		catch (ParserConfigurationException e)
		{
			log(e.toString());
		}
		catch (FactoryConfigurationError e)
		{
			log(e.toString());
		}
	}
	
	/**
	 * Treats every element child of the page as a question, whatever its tag, reading its id
	 * attribute and fields, and gathers answer children in order. Only FactoryConfigurationError
	 * is caught here, so a NumberFormatException from typology1 or typology2 passes up through
	 * parsePolls, which does not catch it either.
	 */
	private  ArrayList<NewsSubItem> parseQuestions(Element el)
	{
		ArrayList<NewsSubItem> slides = new ArrayList<NewsSubItem>();
		
		try
		{
			NodeList n = el.getChildNodes();

			for (int t = 0; t < n.getLength(); t++)
			{
				Node newsNode = n.item(t);

				if (newsNode.getNodeType() == Node.ELEMENT_NODE)
				{
					NewsSubItem question = new NewsSubItem();
					ArrayList<NamedValue> answers = new ArrayList<NamedValue>();
					
					Element newsElement = (Element) newsNode;

					question.setId( newsElement.getAttribute("id"));

					NodeList xmlSubNodes = newsNode.getChildNodes();

					for (int i = 0; i < xmlSubNodes.getLength(); i++)
					{
						Node nd = xmlSubNodes.item(i);

						if (nd.getNodeType() == Node.ELEMENT_NODE)
						{
							Element e = (Element) nd;

							String nodeName = e.getNodeName();
							String nodeValue = "";

							if (e.getFirstChild() != null)
							{
								for (int y = 0; y < e.getChildNodes().getLength(); y++)
								{
									NodeList nl = e.getChildNodes();
									nodeValue += nl.item(y).getNodeValue();
								}
							}
							else
								nodeName = null;

							// logica di estrazione dei campi dal xml!!
							if ("mandatory".equals(nodeName))
								question.setMandatory( Boolean.parseBoolean(nodeValue));
							if ("text".equals(nodeName))
								question.setText( nodeValue);
							if ("comment".equals(nodeName))
								question.setComment( nodeValue);
							// Integer.valueOf needs plain decimal text: "2" gives 2, while " 2"
							// with spaces throws NumberFormatException.
							if ("typology1".equals(nodeName))
								question.setTypology1(Integer.valueOf(nodeValue));
							if ("typology2".equals(nodeName))
								question.setTypology2(Integer.valueOf(nodeValue));
							if ("other".equals(nodeName))
								question.setOther( Boolean.parseBoolean(nodeValue));
							if ("answer".equals(nodeName))
							{
								NamedValue a = new NamedValue();
								Element el2 = (Element)nd;
								
								a.setName(el2.getAttribute("id"));
								
								NodeList subNodes = el2.getChildNodes();
								for (int j = 0; j < subNodes.getLength(); j++)
								{
									Node node2 = subNodes.item(j);

									if (node2.getNodeType() == Node.ELEMENT_NODE)
									{
										Element e2 = (Element) node2;

										String nodeName2 = e2.getNodeName();
										String nodeValue2 = "";

										if (e2.getFirstChild() != null)
										{
											for (int y = 0; y < e2.getChildNodes().getLength(); y++)
											{
												NodeList nl2 = e2.getChildNodes();
												nodeValue2 += nl2.item(y).getNodeValue();
											}
										}
										else
											nodeName2 = null;

										// logica di estrazione dei campi dal xml!!
										if ("text".equals(nodeName2))
											a.setValue(nodeValue2);
										if ("gotoPage".equals(nodeName2))
											a.setCode(nodeValue2);
										
									}// fine subnodes loop
								}	// fine subnodes
								
								// An answer is kept even when it has no text or gotoPage child,
								// leaving those values unset.
								answers.add(a); // aggiungo l'answer
							}
						}
					}
					
					// Every question gets a list, empty when it has no answer children.
					question.setAnswers( answers);
					slides.add(question);	//aggiungo la questions
					
				}

			}
		
		}
		catch (FactoryConfigurationError e)
		{
			log(e.toString());
		}
		
		return slides;
		
	}
	
	// Legge i campi di un elemento <option> (solo il primo nodo figlio di ogni campo)
	private ProductOffer parseOption(Element el)
	{
		// The else-if chain sets at most one field per child element. Text split across nodes is
		// cut short: <okMessage>A<![CDATA[B]]></okMessage> keeps only "A", unlike the joining
		// loops elsewhere.
		ProductOffer option = new ProductOffer();
		
		try
		{
			NodeList n = el.getChildNodes();

			for (int t = 0; t < n.getLength(); t++)
			{
				Node detailNode = n.item(t);
				if (detailNode.getNodeType() == Node.ELEMENT_NODE)
				{
					Element newsElement = (Element) detailNode;
					String nodeName = newsElement.getNodeName();
					String nodeValue = "";

					if (newsElement.getFirstChild() != null)
					{
						// If the first child is itself an element, this yields null, because DOM
						// elements have no node value.
						nodeValue = newsElement.getFirstChild().getNodeValue();
					}
					else
						nodeName = null;

					// logica di estrazione dei campi dal xml!!

					if ("activeLabel".equals(nodeName))
						option.setTitle(nodeValue);
					else if ("activeMessage".equals(nodeName))
						option.setDescription(nodeValue);
					else if ("okMessage".equals(nodeName))
						option.setPrice(nodeValue);
					else if ("koMessage".equals(nodeName))
						option.setCurrency(nodeValue);
					else if ("noActiveLabel".equals(nodeName))
						option.setPeriod(nodeValue);
					else if ("noActiveMessage".equals(nodeName))
						option.setUnit(nodeValue);
					else if ("courtesyMessage".equals(nodeName))
						option.setImageUrl(nodeValue);
					else if ("description".equals(nodeName))
						option.setLink(nodeValue);

				}
			}
		
		}
		catch (FactoryConfigurationError e)
		{
			log(e.toString());
		}
		
		return option;
		
	}


	/**
	 * Tariffa in formato XML: [nomeFile]_unl.xml (Consumer Unlimited)
	 * oppure [nomeFile].xml (Consumer Non Unlimited).
	 */
	// Carica il tariff nel formato del CONTENT
	public void loadTariff(String nomeFile, boolean unlimited, Context context) throws IOException, XmlPullParserException
	{

		int event;
		String text=""; 

		// nomeFile "base" with unlimited true requests base_unl.xml, otherwise base.xml, under a
		// fixed server path.
		String unlimitedString = "";
		if (unlimited)
			unlimitedString = "_unl";

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(false);            
		XmlPullParser xpp = factory.newPullParser();

		// The download happens before the try, so a connection failure throws IOException here
		// with no stream to close. Once opened, the stream is closed in the finally block even
		// when parsing throws.
		InputStream tariffStream = openUrl("https://portal.example/app_tariffe/"+nomeFile+unlimitedString+".xml");
		try
		{
		xpp.setInput(tariffStream, "UTF-8");    
		event = xpp.getEventType(); 

		// These hold the item currently open and the list it belongs to. A field tag's end event
		// writes into whichever item was last started, so each field tag must sit inside its
		// parent; otherwise the holder is null and a NullPointerException is thrown.
		TextBlock TariffItem = null;
		BillLine PricesPanelItem = null;
		LinkInfo valoreDocPDF = null;
		ArrayList<TextBlock> listaItemCosto = null;
		ArrayList<BillLine> pricesPanelList = null;
		ArrayList<LinkInfo> documentsPanelList = null;

		while (event != XmlPullParser.END_DOCUMENT)
		{
			if(event == XmlPullParser.START_DOCUMENT)
				Utils.logWarning("parseXmlTariff","Start document");
			else if(event == XmlPullParser.END_DOCUMENT)
				Utils.logWarning("parseXmlTariff","End document");
			else if(event == XmlPullParser.START_TAG)
			{
				// Resetting on every start tag means a closing tag sees only the text after its
				// last child tag: <a>x<b>y</b>z</a> gives "y" at </b> and "yz" at </a>.
				text="";
				if (xpp.getName().equalsIgnoreCase("boxSelfCare"))
					pricesPanelList = new ArrayList<BillLine>();

				if (xpp.getName().equalsIgnoreCase("grigliaCosti"))
					listaItemCosto = new ArrayList<TextBlock>();

				if (xpp.getName().equalsIgnoreCase("lstFile"))
					documentsPanelList = new ArrayList<LinkInfo>();

				if (xpp.getName().equalsIgnoreCase("itemCosti"))
				{
					TariffItem = new TextBlock(); // ogni cella!
					
					// getAttributeValue returns null when the id attribute is absent.
					String ID = xpp.getAttributeValue(null, "id");   //prende l'attributo dal tag
					TariffItem.setId(ID);
				}

				if (xpp.getName().equalsIgnoreCase("List87_itemName"))
				{
					PricesPanelItem = new BillLine(); // ogni colonna!
					
					String ID = xpp.getAttributeValue(null, "id");   //prende l'attributo dal tag
					PricesPanelItem.setCode(ID);
				}

				if (xpp.getName().equalsIgnoreCase("itemFile"))
				{
					valoreDocPDF = new LinkInfo(); // ogni documento pdf
					text="";
				}

				// filePdf writes into the LinkInfo opened by the enclosing itemFile, so it must
				// appear inside one.
				if (xpp.getName().equalsIgnoreCase("filePdf"))
				{   
					String attrValue = xpp.getAttributeValue(null, "resourcename");   //prende l'attributo dal tag
					valoreDocPDF.setResourceName(attrValue);

					attrValue = xpp.getAttributeValue(null, "mediaserverpath");  
					valoreDocPDF.setMediaServerPath(attrValue);

					attrValue = xpp.getAttributeValue(null, "lastmodifiedtime");  
					valoreDocPDF.setLastModifiedTime(attrValue);

					attrValue = xpp.getAttributeValue(null, "contenttype");  
					valoreDocPDF.setContentType(attrValue);
					text="";
				}

			}
			else if(event == XmlPullParser.END_TAG)
			{
				// The lists are attached to tariffDocument only when their own closing tag
				// arrives. A missing boxSelfCare, grigliaCosti or lstFile leaves the earlier value
				// on the shared tariffDocument.
				if (xpp.getName().equalsIgnoreCase("boxSelfCare"))
					tariffDocument.setPricesPanelList(pricesPanelList);

				if (xpp.getName().equalsIgnoreCase("grigliaCosti"))
					tariffDocument.setCostItems(listaItemCosto);

				if (xpp.getName().equalsIgnoreCase("List87_itemName"))
					pricesPanelList.add(PricesPanelItem);  

				if (xpp.getName().equalsIgnoreCase("itemCosti"))
					listaItemCosto.add(TariffItem);  

				// titolo, codice and notelegali are trimmed document-level texts, whereas
				// descAssistenza below is stored untrimmed.
				if (xpp.getName().equalsIgnoreCase("titolo"))
					tariffDocument.setTitle(text.trim());  

				if (xpp.getName().equalsIgnoreCase("codice"))
					tariffDocument.setCode(text.trim());  

				if (xpp.getName().equalsIgnoreCase("notelegali"))
					tariffDocument.setLegalNotes(text.trim());  

				if (xpp.getName().equalsIgnoreCase("riga"))
				{
					TariffItem.setRow(text.trim());  
				}

				// colonna1 through colonna5 all append, so columns are stored in document order
				// rather than by number: a row with colonna2 before colonna1 is stored in that
				// order.
				if (xpp.getName().equalsIgnoreCase("colonna1"))
				{
					TariffItem.addColumn(text.trim());  
				}

				if (xpp.getName().equalsIgnoreCase("colonna2"))
				{
					TariffItem.addColumn(text.trim());  
				}

				if (xpp.getName().equalsIgnoreCase("colonna3"))
				{
					TariffItem.addColumn(text.trim());  
				}

				if (xpp.getName().equalsIgnoreCase("colonna4"))
				{
					TariffItem.addColumn(text.trim());  
				}

				if (xpp.getName().equalsIgnoreCase("colonna5"))
				{
					TariffItem.addColumn(text.trim());  
				}

				if (xpp.getName().equalsIgnoreCase("highlightRiga"))
				{
					// "true" in any case sets the highlight; any other text clears it.
					boolean highlightRiga = Boolean.parseBoolean(text.trim());
					TariffItem.setHighlighted(highlightRiga);  
				}

				// Matching is by tag name only and ignores case, so any title element in the
				// tariff, wherever it sits, writes into the current prices panel item.
				if (xpp.getName().equalsIgnoreCase("title"))
				{   
					PricesPanelItem.setTitle(text.trim());
				}

				if (xpp.getName().equalsIgnoreCase("subTitle"))
				{   
					PricesPanelItem.setSubTitle(text.trim());
				}

				if (xpp.getName().equalsIgnoreCase("valueBox"))
				{   
					PricesPanelItem.setValueBox(text.trim());
				}

				if (xpp.getName().equalsIgnoreCase("descriptionBox"))
				{   
					PricesPanelItem.setDescriptionBox(text.trim());
				}

				if (xpp.getName().equalsIgnoreCase("labelPdf"))
				{   
					valoreDocPDF.setLabel(text.trim());
				}

				if (xpp.getName().equalsIgnoreCase("itemFile"))
				{   
					documentsPanelList.add(valoreDocPDF);
				}

				if (xpp.getName().equalsIgnoreCase("lstFile"))
				{   
					tariffDocument.setDocuments(documentsPanelList);
				}

				if (xpp.getName().equalsIgnoreCase("descAssistenza"))
				{   
					tariffDocument.setAssistanceDescription(text);
				}

			}
			else if(event == XmlPullParser.TEXT)
			{
				// The pull parser may split one text run into several TEXT events, so the pieces
				// are joined here.
				text += xpp.getText();
			}

			event = xpp.next();
		}
		}
		finally
		{
			tariffStream.close();
		}

		finishParsing();
	}
	
	
	// Parse generico per il dettaglio di News e Polls
	public static Banner parseNewsDetail(InputStream xmlFile) throws IOException, XmlPullParserException
	{
		// Stays null unless the document has a news, poll or error element, so callers must handle
		// a null result.
		Banner ni=null;

		int event;
		String text=""; 

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(false);            
		XmlPullParser xpp = factory.newPullParser();

		// A null encoding lets the parser work out the encoding from the XML declaration or the
		// stream.
		xpp.setInput(xmlFile, null);    
		event = xpp.getEventType(); 

		ArrayList<NewsSubItem> slides = null;
		NewsSubItem slide = null;
		ArrayList<NamedValue> answers = null;
		NamedValue answer = null;
		// Answers and questions both have a text child. This flag sends a closing text tag to the
		// answer while inside <answer>, and to the question otherwise.
		boolean isAnswer = false;
		ProductOffer option = null;
		ArrayList<String> categories = null;

		while (event != XmlPullParser.END_DOCUMENT)
		{
			if(event == XmlPullParser.START_DOCUMENT)
				Utils.logWarning("parseDetailNewsAndPoll","Start document");
			else if(event == XmlPullParser.END_DOCUMENT)
				Utils.logWarning("parseDetailNewsAndPoll","End document");
			else if(event == XmlPullParser.START_TAG)
			{
				text="";
				if(xpp.getName().equalsIgnoreCase("news"))
				{
					ni = new Banner();
					ni.setTitle("news");

					ni.setLabel(xpp.getAttributeValue(null, "itemId"));

					// Boolean.valueOf(null) is false, so a missing read attribute yields false.
					ni.setExpandable(Boolean.valueOf(xpp.getAttributeValue(null, "read")));
				}

				if(xpp.getName().equalsIgnoreCase("poll"))
				{
					ni = new Banner();
					ni.setTitle("poll");

					ni.setLabel(xpp.getAttributeValue(null, "itemId"));

					ni.setExpandable(Boolean.valueOf(xpp.getAttributeValue(null, "read")));
				}
				if(xpp.getName().equalsIgnoreCase("option"))
				{
					option = new ProductOffer();

					String id = xpp.getAttributeValue(null, "code");
					option.setId(id);
				}

				if(xpp.getName().equalsIgnoreCase("imageUrl"))
				{	
					String attrValue = xpp.getAttributeValue(null, "horiz");   //prende l'attributo dal tag
					String attrValue2 = xpp.getAttributeValue(null, "vertical");   //prende l'attributo dal tag
					ni.setExtra(attrValue);
					ni.setMoreText(attrValue2);
				}

				// Each page starts a fresh slide list; with several pages only the last list is
				// left on the banner after its </page>.
				if(xpp.getName().equalsIgnoreCase("page"))
				{
					slides = new ArrayList<NewsSubItem>();

					ni.setSubtitle(xpp.getAttributeValue(null, "id"));
					ni.setSponsored(Boolean.valueOf(xpp.getAttributeValue(null, "last")));
				}

				if(xpp.getName().equalsIgnoreCase("question"))
				{
					answers = new ArrayList<NamedValue>();

					slide = new NewsSubItem();
					slide.setId(xpp.getAttributeValue(null, "id"));
				}

				if(xpp.getName().equalsIgnoreCase("answer"))
				{
					isAnswer = true;

					answer = new NamedValue();
					answer.setName(xpp.getAttributeValue(null, "id"));
				}

				if(xpp.getName().equalsIgnoreCase("params"))
				{
					categories = new ArrayList<String>();
				}
			} 
			else if(event == XmlPullParser.END_TAG)
			{
				// An error element may come without news or poll. A bare Banner is then created to
				// carry its text, so the result is non-null but has no title set here.
				if(xpp.getName().equalsIgnoreCase("error"))
				{       
					if(ni==null)
						ni = new Banner();

					ni.setActionText(text);
				}

				// These banner fields need a news or poll start tag earlier in the document, since
				// they write to ni.
				if(xpp.getName().equalsIgnoreCase("title"))
				{       
					ni.setSummary(text);
				}

				if(xpp.getName().equalsIgnoreCase("abs"))
				{       
					ni.setDetail(text);
				}

				if(xpp.getName().equalsIgnoreCase("body"))
				{       
					ni.setFooter(text);
				}

				if(xpp.getName().equalsIgnoreCase("refDate"))
				{       
					ni.setCaption(text);
				}

				if(xpp.getName().equalsIgnoreCase("rangeFromDate"))
				{       
					ni.setBadge(text);
				}

				if(xpp.getName().equalsIgnoreCase("rangeToDate"))
				{       
					ni.setTag(text);
				}

				if(xpp.getName().equalsIgnoreCase("imageUrl"))
				{       
					ni.setHint(text);
				}

				if(xpp.getName().equalsIgnoreCase("typology"))
				{       
					ni.setMoreUrl(text);
				}

				if(xpp.getName().equalsIgnoreCase("content"))
				{       
					ni.setDescription(text);
				}

				if(xpp.getName().equalsIgnoreCase("mandatory"))
				{       
					slide.setMandatory(Boolean.valueOf(text));
				}

				if(xpp.getName().equalsIgnoreCase("text"))
				{       
					if(isAnswer)
						answer.setValue(text);
					else
						slide.setText(text);
				}

				if(xpp.getName().equalsIgnoreCase("comment"))
				{       
					slide.setComment(text);
				}

				if(xpp.getName().equalsIgnoreCase("typology1"))
				{       
					slide.setTypology1(Integer.valueOf(text));
				}

				if(xpp.getName().equalsIgnoreCase("typology2"))
				{       
					slide.setTypology2(Integer.valueOf(text));
				}

				if(xpp.getName().equalsIgnoreCase("other"))
				{       
					slide.setOther(Boolean.valueOf(text));
				}

				if(xpp.getName().equalsIgnoreCase("gotoPage"))
				{       
					answer.setCode(text);//gotoPage=value
				}

				if(xpp.getName().equalsIgnoreCase("answer"))
				{       
					isAnswer=false;
					answers.add(answer);
				}

				if(xpp.getName().equalsIgnoreCase("question"))
				{       
					slide.setAnswers(answers);
					slides.add(slide);
				}

				if(xpp.getName().equalsIgnoreCase("page"))
				{       
					ni.setSlides(slides);
				}

				if(xpp.getName().equalsIgnoreCase("param"))
				{       
					// Each param adds to the list started by the enclosing params; the list
					// reaches the banner only at </params>.
					categories.add(text);
				}

				if(xpp.getName().equalsIgnoreCase("params"))
				{       
					ni.setCategories(categories);
				}

				// The option is attached at its closing tag. Its fields are filled by the tags
				// below as they close inside it.
				if(xpp.getName().equalsIgnoreCase("option"))	{       
					ni.setOffer(option);
				}

				if(xpp.getName().equalsIgnoreCase("activeLabel"))	{       
					option.setTitle(text);
				}

				if(xpp.getName().equalsIgnoreCase("activeMessage"))	{       
					option.setDescription(text);
				}

				if(xpp.getName().equalsIgnoreCase("okMessage"))	{       
					option.setPrice(text);
				}

				if(xpp.getName().equalsIgnoreCase("koMessage"))	{       
					option.setCurrency(text);
				}

				if(xpp.getName().equalsIgnoreCase("noActiveLabel"))	{       
					option.setPeriod(text);
				}

				if(xpp.getName().equalsIgnoreCase("noActiveMessage"))	{       
					option.setUnit(text);
				}

				if(xpp.getName().equalsIgnoreCase("courtesyMessage"))	{       
					option.setImageUrl(text);
				}

				// Any description element goes to the current option. Outside an option it either
				// overwrites an earlier option's link, or throws NullPointerException when no
				// option has started.
				if(xpp.getName().equalsIgnoreCase("description"))	{       
					option.setLink(text);
				}


			} 
			else if(event == XmlPullParser.TEXT)
				text += xpp.getText();

			event = xpp.next();
		}

		return ni;
	}


	// Legge l'elenco degli argomenti (un elemento <code> per argomento)
	public ArrayList<ContactInfo> parseSubjects(InputStream xmlFile) throws IOException, XmlPullParserException
	{
		// Holds the code element being read. Field tags closing outside a code element write to
		// the previous item, or throw NullPointerException before the first one.
		ContactInfo categorySubItem = null;

		int event;
		String text=""; 

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(false);            
		XmlPullParser xpp = factory.newPullParser();

		xpp.setInput(xmlFile, "UTF-8");    
		event = xpp.getEventType(); 

		while (event != XmlPullParser.END_DOCUMENT)
		{
			if(event == XmlPullParser.START_DOCUMENT)
				Utils.logWarning("parseXmlSubjectList","Start document");
			else if(event == XmlPullParser.END_DOCUMENT)
				Utils.logWarning("parseXmlSubjectList","End document");
			else if(event == XmlPullParser.START_TAG)
			{
				text="";
				if(xpp.getName().equalsIgnoreCase("code"))
				{
					categorySubItem = new ContactInfo();
					// The key attribute, null if absent, becomes the item's value.
					categorySubItem.setValue(xpp.getAttributeValue(null, "key"));
				}
			} 
			else if(event == XmlPullParser.END_TAG)
			{
				if(xpp.getName().equalsIgnoreCase("priorita"))
				{       
					categorySubItem.setSortOrder(text);
				}
				if(xpp.getName().equalsIgnoreCase("visibilitaAll"))
				{       
					categorySubItem.setActive(text);
				}
				if(xpp.getName().equalsIgnoreCase("tipologia"))
				{       
					categorySubItem.setPrimaryText(text);
				}
				if(xpp.getName().equalsIgnoreCase("proposition"))
				{       
					categorySubItem.setSecondaryText(text);
				}
				if(xpp.getName().equalsIgnoreCase("tipo"))
				{       
					categorySubItem.setTertiaryText(text);
				}
				if(xpp.getName().equalsIgnoreCase("testo"))
				{       
					categorySubItem.setCode(text);
				}
				if(xpp.getName().equalsIgnoreCase("oggetto"))
				{       
					categorySubItem.setGroup(text);
				}
				if(xpp.getName().equalsIgnoreCase("sottoArgomento"))
				{       
					categorySubItem.setPreviousValue(text);
				}
				if(xpp.getName().equalsIgnoreCase("routing"))
				{       
					categorySubItem.setNextValue(text);
				}
				if(xpp.getName().equalsIgnoreCase("attachDesc"))
				{       
					categorySubItem.setNote(text);
				}
				if(xpp.getName().equalsIgnoreCase("attach"))
				{       
					categorySubItem.setRequired(text);
				}
				if(xpp.getName().equalsIgnoreCase("proc"))
				{       
					categorySubItem.setVisible(text);
				}
				if(xpp.getName().equalsIgnoreCase("code"))
				{       
					// The item is appended at </code>, after all its fields have closed.
					subjectItems.add(categorySubItem);
				}
			} 
			else if(event == XmlPullParser.TEXT)
				text += xpp.getText();

			event = xpp.next();
		}
		// Returns the field itself, so repeated calls return one growing list.
		return subjectItems;
	}

	/**
	 * Appends one Amounts per code element to spendingItems, which is not cleared, and returns
	 * nothing. Callers read the result through getSpendingItems.
	 */
	public void parseSpending(InputStream xmlFile) throws IOException, XmlPullParserException
	{
		int event;
		String text=""; 

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(false);            
		XmlPullParser xpp = factory.newPullParser();

		xpp.setInput(xmlFile, null);    
		event = xpp.getEventType(); 

		Amounts spendingItem = null;

		while (event != XmlPullParser.END_DOCUMENT)
		{
			if(event == XmlPullParser.START_DOCUMENT)
				Utils.logWarning("parseXmlSpending","Start document");
			else if(event == XmlPullParser.END_DOCUMENT)
				Utils.logWarning("parseXmlSpending","End document");
			else if(event == XmlPullParser.START_TAG)
			{
				text="";

				//<code proposition="..." tipologia="...">
				if(xpp.getName().equalsIgnoreCase("code"))
				{
					spendingItem = new Amounts();
					
					spendingItem.setProposition(xpp.getAttributeValue(null, "proposition"));
					spendingItem.setType(xpp.getAttributeValue(null, "tipologia"));
				}
			} 
			else if(event == XmlPullParser.END_TAG)
			{
				if(xpp.getName().equalsIgnoreCase("code"))
				{       
					// Fields close before their enclosing </code>, so the item is complete when it
					// is added.
					spendingItems.add(spendingItem);
				}
				if(xpp.getName().equalsIgnoreCase("fattoreDiMoltiplicazione4spendingamount"))
				{       
					// Decimal commas become points before parsing, so "1,22" becomes 1.22. Text
					// that is still not a number throws NumberFormatException to the caller.
					spendingItem.setSpendingAmountFactor(Double.parseDouble(text.replaceAll(",",".")));
				}
				if(xpp.getName().equalsIgnoreCase("fattoreDiMoltiplicazione4spendinglimit"))
				{       
					spendingItem.setSpendingLimitFactor(Double.parseDouble(text.replaceAll(",",".")));
				}
				if(xpp.getName().equalsIgnoreCase("value1"))
				{       
					spendingItem.setValue1(text);
					// The map key is the tag as written, while the match ignores case, so <VALUE1>
					// is stored under "VALUE1" and <value1> under "value1".
					spendingItem.putValue(xpp.getName(),text);
				}	
				if(xpp.getName().equalsIgnoreCase("value2"))
				{       
					spendingItem.setValue2(text);
					spendingItem.putValue(xpp.getName(),text);
				}
				if(xpp.getName().equalsIgnoreCase("value3"))
				{       
					spendingItem.setValue3(text);
					spendingItem.putValue(xpp.getName(),text);
				}
			} 
			else if(event == XmlPullParser.TEXT)
				text += xpp.getText();

			event = xpp.next();
		}

	}
	

	// Scarica e interpreta la configurazione InitApp
	public static ArrayList<MediaAsset> fetchAppFeatures() throws IOException, XmlPullParserException
	{    
		ArrayList<MediaAsset> imageList = new ArrayList<MediaAsset>();

		int event;
		String text=""; 

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(false);            
		XmlPullParser xpp = factory.newPullParser();

		// Selezione del server InitApp
		String URL = "";
		// The selector is the literal 0, so the first case's URL is the one used.
		switch (0)
		{
			case 0:
				URL = "https://portal.example/widget/Servizi/services/InitApp";
				break;
			case 1:
				URL = "http://10.194.22.36//widget/Servizi/services/InitApp";
				break;
			case 2:
				URL = "http://downloads.example/xml4config/test/gzip/InitApp";
				break;
			default:
				break;
		}

		Utils.logInfo("DOWNLOAD_FILE","InitApp Url: "+ URL);	

		// As in loadTariff, opening happens before the try, so only a stream that actually opened
		// is closed in finally.
		InputStream featuresStream = openUrl(URL);
		try
		{
		xpp.setInput(featuresStream, null);     
		event = xpp.getEventType(); 
		MediaAsset img = null;

		while (event != XmlPullParser.END_DOCUMENT)
		{
			if(event == XmlPullParser.START_DOCUMENT)
				Utils.logWarning("parseXmlTranscoding","Start document");
			else if(event == XmlPullParser.END_DOCUMENT)
				Utils.logWarning("parseXmlTranscoding","End document");
			else if(event == XmlPullParser.START_TAG)
			{
				text="";
				// f, splash and analytics each start a MediaAsset whose category records which tag
				// opened it. Its fields are filled by n, d, active and activeOldDevice as they
				// close.
				if (xpp.getName().equalsIgnoreCase("f"))
				{
					img = new MediaAsset();
					img.setCategory( "transcoding");
				}

				if (xpp.getName().equalsIgnoreCase("splash"))
				{
					img = new MediaAsset();
					img.setCategory( "splashscreen");
				}

				if (xpp.getName().equalsIgnoreCase("analytics"))
				{
					img = new MediaAsset();
					img.setCategory( "analytics");
					text="";
				}
			} 
			else if(event == XmlPullParser.END_TAG)
			{
				// Each asset is added when its opening tag closes, so the list keeps document
				// order across the three kinds.
				if (xpp.getName().equalsIgnoreCase("f")
						|| xpp.getName().equalsIgnoreCase("splash")
						|| xpp.getName().equalsIgnoreCase("analytics"))    
				{
					imageList.add(img);
				}
				if (xpp.getName().equalsIgnoreCase("n"))
				{
					// n and the other field tags must sit inside one of the three item tags;
					// before the first of these, img is null.
					img.setFileName( text);
				}

				if (xpp.getName().equalsIgnoreCase("d"))
					img.setOrder( text);

				if (xpp.getName().equalsIgnoreCase("active"))
					img.setFeatured( text);

				if (xpp.getName().equalsIgnoreCase("activeOldDevice"))
					img.setLocked( text);

			} 
			else if(event == XmlPullParser.TEXT)
				text += xpp.getText();

			event = xpp.next();
		}
		}
		finally
		{
			featuresStream.close();
		}

		return imageList;
	}


	/**
	 * timer and random are read as global settings, and each banner element becomes an
	 * ImageResource carrying its id attribute. The collected list is attached only when
	 * bannerPiccolo closes, so a document without that element returns a config with no banner
	 * list set.
	 */
	public static ImageConfig parsePiccoloBanners(InputStream xmlFile) throws IOException, XmlPullParserException
	{    
		ImageConfig image = new ImageConfig();
		ImageResource img = null;
		ArrayList<ImageResource> imgList = new ArrayList<ImageResource>();

		int event;
		String text=""; 

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(false);            
		XmlPullParser xpp = factory.newPullParser();

		xpp.setInput(xmlFile, "UTF-8");    
		event = xpp.getEventType(); 

		while (event != XmlPullParser.END_DOCUMENT)
		{   
			if(event == XmlPullParser.START_DOCUMENT)
				Utils.logWarning("parseXMLBannerPiccolo","Start document");
			else if(event == XmlPullParser.END_DOCUMENT)
				Utils.logWarning("parseXMLBannerPiccolo","End document");
			else if(event == XmlPullParser.START_TAG)
			{
				text="";
				if (xpp.getName().equalsIgnoreCase("banner"))
				{
					img = new ImageResource();
					img.setId(xpp.getAttributeValue(null, "id"));
				}
			} 
			else if(event == XmlPullParser.END_TAG)
			{
				// Integer.parseInt needs the timer text to be an integer: "5" gives 5, and
				// anything else throws NumberFormatException to the caller.
				if (xpp.getName().equalsIgnoreCase("timer"))
					image.setTimer(Integer.parseInt(text));

				if (xpp.getName().equalsIgnoreCase("random"))
					image.setRandom(Boolean.valueOf(text));

				// enableClose, img and link write to the banner opened most recently.
				if (xpp.getName().equalsIgnoreCase("enableClose"))
					img.setEnableClose(Boolean.valueOf(text));       

				if (xpp.getName().equalsIgnoreCase("img"))
					img.setImage(text);

				if (xpp.getName().equalsIgnoreCase("link"))
					img.setLink(text);       

				if(xpp.getName().equalsIgnoreCase("banner"))
				{   
					imgList.add(img);
				}

				if(xpp.getName().equalsIgnoreCase("bannerPiccolo"))
				{   
					image.setBanners(imgList);
				}
			}
			else if(event == XmlPullParser.TEXT)
			{
				text += xpp.getText();
			}

			event = xpp.next();
		}
		return image;
	}

	public static FilmBanner parseFilmBanner(InputStream xmlFile) throws IOException, XmlPullParserException
	{    
		// The three button elements share the film holder. Each button's start tag replaces it,
		// and its end tag passes it to the matching setter and clears it.
		FilmBanner banner = new FilmBanner();
		FilmShowing film = null;

		int event;
		String text=""; 

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(false);            
		XmlPullParser xpp = factory.newPullParser();

		xpp.setInput(xmlFile, "UTF-8");    
		event = xpp.getEventType(); 

		while (event != XmlPullParser.END_DOCUMENT)
		{   
			if(event == XmlPullParser.START_DOCUMENT)
				Utils.logWarning("parseXMLBannerFilm","Start document");
			else if(event == XmlPullParser.END_DOCUMENT)
				Utils.logWarning("parseXMLBannerFilm","End document");
			else if(event == XmlPullParser.START_TAG)
			{
				text="";

				if (xpp.getName().equalsIgnoreCase("buttonEnter"))
				{
					film = new FilmShowing();
				}
				if (xpp.getName().equalsIgnoreCase("buttonRemind"))
				{
					film = new FilmShowing();
				}
				if (xpp.getName().equalsIgnoreCase("buttonClose"))
				{
					film = new FilmShowing();
				}
				// Only the id comes from an attribute; the banner's other fields come from
				// backgroundColor, imageUrlFilm and titolo wherever those tags close.
				if (xpp.getName().equalsIgnoreCase("banner"))
				{
					banner.setId(xpp.getAttributeValue(null, "id"));
					text="";
				}
			} 
			else if(event == XmlPullParser.END_TAG)
			{
				if (xpp.getName().equalsIgnoreCase("backgroundColor"))
				{
					banner.setBackgroundColor(text);
				}

				if (xpp.getName().equalsIgnoreCase("imageUrlFilm"))
				{
					banner.setImageUrl(text);       
				}

				if (xpp.getName().equalsIgnoreCase("titolo"))
				{
					banner.setTitle(text);       
				}

				// link, label and the colour tags belong to a button; outside a button film is
				// null and the call throws NullPointerException.
				if (xpp.getName().equalsIgnoreCase("link"))
				{
					film.setLink(text);       
				}

				if (xpp.getName().equalsIgnoreCase("label"))
				{
					film.setLabel(text);       
				}

				if (xpp.getName().equalsIgnoreCase("colorBg"))
				{
					film.setBackgroundColor(text);       
				}

				if (xpp.getName().equalsIgnoreCase("colorLabel"))
				{
					film.setLabelColor(text);       
				}

				if (xpp.getName().equalsIgnoreCase("colorX"))
				{
					film.setCloseColor(text);       
				}

				if (xpp.getName().equalsIgnoreCase("buttonEnter"))
				{
					banner.setEnterButton(film);
					film=null;
				}
				if (xpp.getName().equalsIgnoreCase("buttonRemind"))
				{
					banner.setRemindButton(film);
					film=null;
				}    	
				if (xpp.getName().equalsIgnoreCase("buttonClose"))
				{
					banner.setCloseButton(film);       
					film=null;
				}    

				// The error text is stored on the banner alongside whatever else was read.
				if (xpp.getName().equalsIgnoreCase("error"))
				{
					banner.setError(text);       
				}
			}
			else if(event == XmlPullParser.TEXT)
			{
				text += xpp.getText();
			}

			event = xpp.next();
		}

		return banner;
	}

	// Carica il menu dal file compresso negli asset (versione inglese o italiana)
	public static ArrayList<OptionGroup> loadMenu(Context context)
	{
		GZIPInputStream file = null; 
		InputStream contentStream = null;

		LocaleUtils loc = new LocaleUtils(context);

		ArrayList<OptionGroup> optionList = new ArrayList<OptionGroup>();

		try
		{	

			// Get a reference to the file
			int event;
			String text=""; 

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(false);            
			XmlPullParser xpp = factory.newPullParser();

			String fileName = "";
			// When shouldStripSuffix() is false the asset under gzip-en is read; otherwise the one
			// under gzip.
			if(!loc.shouldStripSuffix())
			{
				fileName = "gzip-en/menu-engz";	
			}
			else
				fileName = "gzip/menugz";

			contentStream = context.getAssets().open(fileName);

			// The asset is gzip-compressed, so it is decompressed on the fly before the pull
			// parser reads it as UTF-8.
			file = new GZIPInputStream(contentStream); 

			xpp.setInput(file, "UTF-8");    
			event = xpp.getEventType(); 

			// Three levels are tracked: the current group, its item list and the current item.
			// Each closing tag attaches the lower level to the one above, so the nesting group >
			// items > item must hold.
			OptionGroup gruppo = null;
			ArrayList<Option> voci = null;        
			Option voce = null;

			while (event != XmlPullParser.END_DOCUMENT)
			{

				if(event == XmlPullParser.START_DOCUMENT)
					Utils.logWarning("parseXMLMenu","Start document");

				else if(event == XmlPullParser.END_DOCUMENT)
					Utils.logWarning("parseXMLMenu","End document");

				else if(event == XmlPullParser.START_TAG)
				{
					text="";
					if (xpp.getName().equalsIgnoreCase("group"))
					{
						gruppo = new OptionGroup();
					}
					if (xpp.getName().equalsIgnoreCase("items"))
					{
						voci = new ArrayList<Option>();
					}
					if (xpp.getName().equalsIgnoreCase("item"))
					{
						voce = new Option();
						text="";
					}
				} 
				else if(event == XmlPullParser.END_TAG)
				{
					if (xpp.getName().equalsIgnoreCase("groupTitle"))
					{
						gruppo.setCode(text);       
					}

					if (xpp.getName().equalsIgnoreCase("groupIcon"))
					{       
						gruppo.setName(text);
					}

					if (xpp.getName().equalsIgnoreCase("groupName"))
					{       
						gruppo.setValue(text);
					}

					if (xpp.getName().equalsIgnoreCase("groupVisibleCons"))
					{       
						gruppo.setEnabled(Boolean.valueOf(text));
					}

					if (xpp.getName().equalsIgnoreCase("groupVisibleBiz"))
					{       
						gruppo.setRequired(Boolean.valueOf(text));
					}

					if (xpp.getName().equalsIgnoreCase("icon"))
					{       
						voce.setTitle(text);
					}

					if (xpp.getName().equalsIgnoreCase("title"))
					{       
						voce.setDescription(text);
					}

					if (xpp.getName().equalsIgnoreCase("name"))
					{       
						voce.setHint(text);
					}

					if (xpp.getName().equalsIgnoreCase("fragment"))
					{       
						// fragment and sectionId go through Integer.valueOf. Non-numeric text
						// throws NumberFormatException, which is not caught here, so it leaves the
						// method after the finally block runs.
						voce.setPosition(Integer.valueOf(text));
					}

					if (xpp.getName().equalsIgnoreCase("sectionId"))
					{       
						voce.setMaxSelections(Integer.valueOf(text));
					}

					if (xpp.getName().equalsIgnoreCase("visibilityKey"))
					{       
						voce.setValue(text);
					}

					if (xpp.getName().equalsIgnoreCase("visibleCons"))
					{       
						voce.setEnabled(Boolean.valueOf(text));
					}

					if (xpp.getName().equalsIgnoreCase("visibleBiz"))
					{       
						voce.setCheckable(Boolean.valueOf(text));
					}

					if (xpp.getName().equalsIgnoreCase("item"))
					{       
						voci.add(voce);
					}

					if (xpp.getName().equalsIgnoreCase("items"))
					{       
						gruppo.setOptions(voci);
					}

					if (xpp.getName().equalsIgnoreCase("group"))
					{       
						// A group is added only at its closing tag, so an IOException or
						// XmlPullParserException mid-file returns just the groups completed before
						// it.
						optionList.add(gruppo);
					}

				} 
				else if(event == XmlPullParser.TEXT)
				{
					text += xpp.getText();
				}

				event = xpp.next();
			}	
		}
		catch (IOException e) 
		{
			Utils.logDebugError("parseXMLMenu","IOException",e);
		} 
		catch (XmlPullParserException e)
		{
			Utils.logDebugError("parseXMLMenu","XmlPullParserException",e);
		}
		finally
		{
			// Any exception while closing is ignored, including the one raised when opening failed
			// and a stream is still null.
			try
			{
				file.close();
				contentStream.close();
			}
			catch (Exception e)
			{}
		}
		return optionList;
	}

	/**
	 * Uses a 1 second connect timeout and a 2 second read timeout; a timeout surfaces as
	 * SocketTimeoutException, which is an IOException. getInputStream also throws for an HTTP
	 * error status. The caller owns the returned stream and must close it.
	 */
	private static InputStream openUrl(String urlString) throws IOException
	{
		URL url = new URL(urlString);

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();

		conn.setConnectTimeout(1000);
		conn.setReadTimeout(2000);

		InputStream is = conn.getInputStream();

		return is;
	}

	//vuota..
	private void finishParsing()
	{
	}

}
