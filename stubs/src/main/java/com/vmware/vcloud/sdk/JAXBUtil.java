// Stand-in for the vCloud SDK class JAXBUtil: marshals vCloud API values with JAXB.
package com.vmware.vcloud.sdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

public class JAXBUtil {
	private static final JAXBContext CONTEXT;
	private static final Map<Class<?>, JAXBContext> COPY_CONTEXTS = new ConcurrentHashMap<>();
	static {
		try {
			CONTEXT = JAXBContext.newInstance(com.vmware.vcloud.api.rest.schema.ObjectFactory.class, com.vmware.vcloud.api.rest.schema.ovf.ObjectFactory.class);
		} catch (JAXBException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static String marshal(JAXBElement<?> element) {
		try {
			Marshaller marshaller = CONTEXT.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			StringWriter out = new StringWriter();
			marshaller.marshal(element, out);
			return out.toString();
		} catch (JAXBException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Object unmarshallResource(InputStream in) {
		try {
			return JAXBIntrospector.getValue(CONTEXT.createUnmarshaller().unmarshal(in));
		} catch (JAXBException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T copy(T value) {
		if (value == null) return null;
		Class<T> type = (Class<T>) value.getClass();
		JAXBContext context = COPY_CONTEXTS.computeIfAbsent(type, c -> {
			try {
				return JAXBContext.newInstance(com.vmware.vcloud.api.rest.schema.ObjectFactory.class, com.vmware.vcloud.api.rest.schema.ovf.ObjectFactory.class, c);
			} catch (JAXBException e) {
				throw new IllegalStateException(e);
			}
		});
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			context.createMarshaller().marshal(new JAXBElement<>(new QName("copy"), type, value), out);
			return context.createUnmarshaller().unmarshal(new StreamSource(new ByteArrayInputStream(out.toByteArray())), type).getValue();
		} catch (JAXBException e) {
			throw new IllegalStateException(e);
		}
	}
}
