/*
 * Holds one album's name, ids, collected image ids and orientations, its grid items, and the image
 * ids for thumbnail and cover.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib;

import java.util.ArrayList;
import java.util.List;

public class Album {
    
    String name;
    String id;
    List <Long> imageIdList=new ArrayList<>();
    List <Integer> orientationList=new ArrayList<>();
    List <GridViewItem> gridItems;
    int ID;
    long imageIdForThumb;
    long coverID;
    
    public void data() {
        
    }
}
