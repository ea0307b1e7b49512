/*
 * Declares an empty type with no fields or methods.
 */
package com.ralvadex.netlib.model;

public class ManufacturerInfoModel {

}
