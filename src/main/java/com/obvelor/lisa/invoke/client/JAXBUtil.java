/*
 * Converts XML to and from the coordinator binding classes through one JAXB context built at class
 * load. Both unmarshal overloads parse via createSafeReader, one unwrapping a JAXBElement and the
 * other casting the root object, while marshal writes indented UTF-8 text. Every failure is logged
 * at SEVERE and rethrown as LisaInvokeException.
 */
package com.obvelor.lisa.invoke.client;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class JAXBUtil 
{
	private static Logger logger = Logger.getLogger("com.obvelor.lisa.invoke.client");
	/**
	 * Shared by all methods; stays null if creation in the static block fails, since that failure
	 * is only logged.
	 */
	private static JAXBContext jaxbContext = null;
	
	static
	{
		//static load
		if (jaxbContext == null)
		{
			try 
			{
				jaxbContext = JAXBContext.newInstance("com.obvelor.lisa.invoke.api.coordinator");
			} 
			catch (JAXBException e) {
				logger.log(Level.SEVERE, e.getMessage());
			}
		}
	}
	
	// Reader with DTDs and external entities turned off
	private static XMLStreamReader createSafeReader(InputStream is) throws UnsupportedEncodingException, XMLStreamException
	{
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		// The reader decodes the bytes as UTF-8 before parsing, so input in another encoding is
		// misread whatever its XML declaration says.
		return factory.createXMLStreamReader(new InputStreamReader(is, "UTF-8"));
	}
	
	/**
	 * Returns the value inside the JAXBElement; the cast to T is unchecked, so a type mismatch
	 * surfaces as a ClassCastException where the caller assigns the result.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T unmarshallResource(InputStream is)  throws LisaInvokeException
	{
		JAXBElement<?> element = null;
		
		try
		{
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();	
			element = (JAXBElement<?>) unmarshaller.unmarshal(createSafeReader(is));
		}
		catch (JAXBException ex) {
            logger.log(Level.SEVERE, null, ex);
            // Only the message travels on and the cause is dropped, unlike in marshal.
            throw new LisaInvokeException(ex.getMessage());
        }
		catch (UnsupportedEncodingException e)
		{
			logger.log(Level.SEVERE, null, e);
			throw new LisaInvokeException(e.getMessage());
		}
		catch (XMLStreamException e)
		{
			logger.log(Level.SEVERE, null, e);
			throw new LisaInvokeException(e.getMessage());
		}
		
		if (element == null)
			return null;
		else
			return (T)element.getValue();
	}
	
	/**
	 * clazz.cast throws ClassCastException if the root object is not a T, for example when it
	 * arrives wrapped in a JAXBElement.
	 */
	public static <T> T unmarshallResource(Class<T> clazz, InputStream is)  throws LisaInvokeException
	{
		Object element = null;
		
		try
		{
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();	
			element = unmarshaller.unmarshal(createSafeReader(is));
		}
		catch (JAXBException ex) {
            logger.log(Level.SEVERE, null, ex);
            throw new LisaInvokeException(ex.getMessage());
        }
		catch (UnsupportedEncodingException e)
		{
			logger.log(Level.SEVERE, null, e);
			throw new LisaInvokeException(e.getMessage());
		}
		catch (XMLStreamException e)
		{
			logger.log(Level.SEVERE, null, e);
			throw new LisaInvokeException(e.getMessage());
		}
		
		if (element == null)
			return null;
		else
			return clazz.cast(element);
	}
	
	public static String marshal(JAXBElement<?> element) throws LisaInvokeException
	{
		try
		{
			Marshaller marshaller = jaxbContext.createMarshaller();	
			marshaller.setProperty(Marshaller.JAXB_ENCODING,"UTF-8");
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,Boolean.TRUE);
			
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			marshaller.marshal(element, os);
			// Decoding with the same UTF-8 charset set as JAXB_ENCODING keeps non-ASCII characters
			// intact.
			return os.toString(StandardCharsets.UTF_8);
		}
		catch (JAXBException ex) {
            logger.log(Level.SEVERE, null, ex);
            throw new LisaInvokeException(ex);
        }
		 
	}
}
