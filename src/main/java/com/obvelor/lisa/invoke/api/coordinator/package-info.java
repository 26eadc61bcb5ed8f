/**
 * Qualifies the child elements of this package's classes with the package namespace and makes JAXB
 * bind fields directly, so no setters are needed.
 */
@XmlSchema(namespace = "http://www.ca.com/lisa/invoke/v2.0", elementFormDefault = XmlNsForm.QUALIFIED)
@XmlAccessorType(XmlAccessType.FIELD)
package com.obvelor.lisa.invoke.api.coordinator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
