/*
 * Copies a valuation response into one ValuationModel: Result as an int, and the vendor,
 * reference, min and max prices and the message as strings.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.netlib.model.ValuationModel;

import java.util.Map;

/**
 * @ClassName: GetValuationModel
 * 
 */
public class GetValuationModel {
	private static final String Result = "Result";
	private static final String VendorPrice = "VendorPrice";
	private static final String ReferencePrice = "ReferencePrice";
	private static final String MinPrice = "MinPrice";
	private static final String MaxPrice = "MaxPrice";
	private static final String Message = "Message";
	private ValuationModel mValuationModel;

	public GetValuationModel(Map<String, Object> resultMaps) throws NetException {
		// For a null or empty map no model is built, and getValuationModel returns null.
		if (resultMaps != null) {
			if (!resultMaps.isEmpty()) {
				mValuationModel = new ValuationModel();

				// Result must be present as an Integer because of the unboxing cast. The string
				// values may be absent and are then stored as null.
				int result = (Integer) resultMaps.get(Result);
				String vendorprice = (String) resultMaps.get(VendorPrice);
				String dealerprice = (String) resultMaps
						.get(ReferencePrice);
				String minprice = (String) resultMaps.get(MinPrice);
				String maxprice = (String) resultMaps.get(MaxPrice);
				String message = (String) resultMaps.get(Message);

				mValuationModel.setMaxPrice(maxprice);
				mValuationModel.setMinPrice(minprice);
				mValuationModel.setResult(result);
				mValuationModel.setMessage(message);
				mValuationModel.setVendorPrice(vendorprice);
				mValuationModel.setReferencePrice(dealerprice);
			}
		}
	}

	public ValuationModel getValuationModel() {
		return mValuationModel;
	}

}
