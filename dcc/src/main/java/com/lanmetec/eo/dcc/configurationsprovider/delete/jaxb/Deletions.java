package com.lanmetec.eo.dcc.configurationsprovider.delete.jaxb;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The deletions document: the resources and properties to delete from a configuration.
 */
@XmlRootElement(name = "deletions")
public class Deletions {

	public static class Resources {

		public static class Resource {
		}
	}

	public static class Properties {

		public static class Property {
		}
	}
}
