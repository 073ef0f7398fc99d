/*
 * Serializable holder for a single image name in a public field.
 */
package com.pelteren.supremefurniture.model;

import java.io.Serializable;

public class ImageUrl implements Serializable{

  public String imageName;
}
