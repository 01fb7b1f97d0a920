/*
 * Pairs an image group with a behind object; setImage and getImage read and write the field named
 * images.
 */
package com.melnedor.activity.model;

public class PQDNewsAdvertisement {
  private PQDNewsImage images;
  private PQDNewsBehind behind;

  public void setImage(PQDNewsImage image){
    this.images=image;
  }
  public PQDNewsImage getImage(){
    return images;
  }

  public void setBehind(PQDNewsBehind behind){
    this.behind=behind;
  }
  public PQDNewsBehind getBehind(){
    return behind;
  }

}
