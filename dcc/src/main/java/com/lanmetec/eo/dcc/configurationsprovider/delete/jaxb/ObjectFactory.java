package com.lanmetec.eo.dcc.configurationsprovider.delete.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for this package.
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Deletions }
	 * 
	 */
	public Deletions createDeletions() {
		// Each call returns a new, empty instance. None are shared.
		return new Deletions();
	}

	/**
	 * Create an instance of {@link Deletions.Resources }
	 * 
	 */
	public Deletions.Resources createDeletionsResources() {
		return new Deletions.Resources();
	}

	/**
	 * Create an instance of {@link Deletions.Properties }
	 * 
	 */
	public Deletions.Properties createDeletionsProperties() {
		return new Deletions.Properties();
	}

	/**
	 * Create an instance of {@link Deletions.Resources.Resource }
	 * 
	 */
	public Deletions.Resources.Resource createDeletionsResourcesResource() {
		// The nested classes mirror the XML nesting: a Resource sits inside Resources, inside
		// Deletions.
		return new Deletions.Resources.Resource();
	}

	/**
	 * Create an instance of {@link Deletions.Properties.Property }
	 * 
	 */
	public Deletions.Properties.Property createDeletionsPropertiesProperty() {
		// A Property sits inside Properties, inside Deletions, matching the element nesting.
		return new Deletions.Properties.Property();
	}
}
