/*
 * Parses the Result collection of a response map into SellCarYicheDealerModel objects inside the
 * constructor; getSellCarYicheDealerList returns that list. For each entry it copies text fields
 * through String.valueOf and parses ids and counts to int with 0 as the default. The two scores
 * are parsed to float, falling back to 0.0f when the value is missing or unparsable. Entries keep
 * the collection's iteration order.
 */
package com.ralvadex.netlib.netModel;

import com.ralvadex.commonlib.net.helper.NetException;
import com.ralvadex.commonlib.util.Util;
import com.ralvadex.netlib.model.SellCarYicheDealerModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetSellCarYicheDealerListModel {
	private static final String DATA = "Result";
	private static final String DEALERID = "DVAID";
	private static final String FULLNAME = "FullName";
	private static final String PROVINCEID = "ProvinceID";
	private static final String PROVINCENAME = "ProvinceName";
	private static final String CITYID = "CityID";
	private static final String CITYNAME = "CityName";
	private static final String LOGOIMAGE = "LogoImage";
	private static final String TYPE = "Type";
	private static final String BRAND = "Brand";
	private static final String INTRODUCTION = "Introduction";
	private static final String ADDRESS = "Address";
	private static final String TEL400 = "Telephone";
	private static final String BAIDUMAP = "BaiduMap";
	private static final String TOTALSCORE = "TotalScore";
	private static final String WORTH = "Worth";
	
	private static final String SHORTNAME = "ShortName";
	private static final String TAOCHESCORE = "CyderixScore";
	private static final String SALECOUNT = "SaleCount";
	private static final String INSALECOUNT = "InSaleCount";
	private static final String OUTSALECOUNT = "OutSaleCount";
	private static final String COMMENTCOUNT = "CommentCount";
	private static final String EPDEALERID = "EPDealerId";
	


	private List<SellCarYicheDealerModel> list=new ArrayList<SellCarYicheDealerModel>();


	/**
	 * A null map is rejected with NetException code 33 before any parsing.
	 */
	public GetSellCarYicheDealerListModel(Map<String, Object> resultMap)throws NetException {

		if(resultMap==null)
		{
			throw new NetException(33, "resultMap is null!");
		}

		if (resultMap != null) {

			// As in the sell car list, a missing "Result" key leaves the list empty.
			Collection<Map<String,Object>> sellCarModels=(Collection<Map<String,Object>>)resultMap.get(DATA);
			if (sellCarModels == null) {
				return;
			}
			Iterator<Map<String,Object>> it = sellCarModels.iterator();
			while(it.hasNext()){

				Map<String,Object> tempMap=it.next();
				SellCarYicheDealerModel answerModel = new SellCarYicheDealerModel();



				
				// Text fields copied with String.valueOf become the string "null" when their key
				// is absent, never a null reference; int fields pass 0 as the default to
				// getValueOfInt.
				answerModel.setDealerId(Util.getValueOfInt(String.valueOf(tempMap.get(DEALERID)), 0));
				answerModel.setFullName(String.valueOf(tempMap.get(FULLNAME)));
				answerModel.setShortName(String.valueOf(tempMap.get(SHORTNAME)));
				answerModel.setProvinceId(Util.getValueOfInt(String.valueOf(tempMap.get(PROVINCEID)), 0));
				answerModel.setProvinceName(String.valueOf(tempMap.get(PROVINCENAME)));
				answerModel.setCityId(Util.getValueOfInt(String.valueOf(tempMap.get(CITYID)), 0));
				answerModel.setCityName(String.valueOf(tempMap.get(CITYNAME)));
				
				answerModel.setLogoImage(String.valueOf(tempMap.get(LOGOIMAGE)));
				
				answerModel.setType(Util.getValueOfInt(String.valueOf(tempMap.get(TYPE)), 0));
				answerModel.setBrand(String.valueOf(tempMap.get(BRAND)));
				
				answerModel.setIntroduction(String.valueOf(tempMap.get(INTRODUCTION)));
				
				answerModel.setAddress(String.valueOf(tempMap.get(ADDRESS)));
				
				// The value under the Telephone key goes into the tel400 field.
				answerModel.setTel400(String.valueOf(tempMap.get(TEL400)));
				
				// The map value is kept as raw text; no coordinates are parsed here.
				answerModel.setBaiduMap(String.valueOf(tempMap.get(BAIDUMAP)));
				
				// For example, "4.8" gives 4.8f. An absent key gives the text "null", which ends
				// as 0.0f whether Util.isNull catches it or the parse exception does.
				String totalScoreStr=String.valueOf(tempMap.get(TOTALSCORE));
				if(Util.isNull(totalScoreStr)){
					answerModel.setTotalScore(0.0f);
				}else{
					try {
						float scoreFloat=Float.parseFloat(totalScoreStr);
						answerModel.setTotalScore(scoreFloat);
					} catch (Exception e) {
						answerModel.setTotalScore(0.0f);
					}
				}
				
				// The Cyderix score is parsed the same way and also falls back to 0.0f.
				String cyderixScoreStr=String.valueOf(tempMap.get(TAOCHESCORE));
				if(Util.isNull(cyderixScoreStr)){
					answerModel.setCyderixScore(0.0f);
				}else{
					try {
						float cyderixScore=Float.parseFloat(cyderixScoreStr);
						answerModel.setCyderixScore(cyderixScore);
					} catch (Exception e) {
						answerModel.setCyderixScore(0.0f);
					}
				}
				
				
				
				
				// Worth and the three sale counts are read as ints, with 0 passed as the default.
				answerModel.setWorth(Util.getValueOfInt(String.valueOf(tempMap.get(WORTH)), 0));
				
				answerModel.setSaleCount(Util.getValueOfInt(String.valueOf(tempMap.get(SALECOUNT)), 0));
				answerModel.setInSaleCount(Util.getValueOfInt(String.valueOf(tempMap.get(INSALECOUNT)), 0));
				answerModel.setOutSaleCount(Util.getValueOfInt(String.valueOf(tempMap.get(OUTSALECOUNT)), 0));
				
				
				answerModel.setCommentCount(Util.getValueOfInt(String.valueOf(tempMap.get(COMMENTCOUNT)), 0));
				
				// The EPDealerId key fills the yiPaiId field, which has a different name.
				answerModel.setYiPaiId(Util.getValueOfInt(String.valueOf(tempMap.get(EPDEALERID)), 0));
				

				// Appended in iteration order, so the list mirrors the order of the Result
				// collection.
				list.add(answerModel);

			}
		}
	}

	public List<SellCarYicheDealerModel> getSellCarYicheDealerList() {
		return list;
	}
}
