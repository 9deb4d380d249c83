/*
 * Shows one of five bundled images full-screen, picked by an integer that start() packs into a
 * nested bundle and initView() unpacks. initView sets up the status bar and back button, then a
 * when branch per value loads the asset, fixes its scale with zoom off, and configures or hides
 * the bottom bar. Once islogin(true) passes, value 1 routes by a stored certification level,
 * values 2, 4 and 5 open ApplyActivity, and value 3 has no button. loadData and requestData do
 * nothing.
 */
package com.garmetro.mall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.garmetro.mall.activity.ApplyActivity
import com.garmetro.mall.activity.OrderApplyActivity
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityLargeImgBinding
import com.blankj.utilcode.util.SPStaticUtils
import com.garmetro.mall.utils.DialogManager
import com.gyf.immersionbar.ImmersionBar

/**
 * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor the
 * framework uses to create the activity; getLayoutId hands layoutId to the base class.
 */
class LargeImgActivity(private val layoutId: Int = R.layout.activity_large_img) :
    BaseBindingActivity<ActivityLargeImgBinding>() {
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false)
            .statusBarView(binding.view).navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true).init()

        // Read back from the same nested bundle and key that start() writes. A missing bundle
        // gives null, and null or any value outside 1 to 5 matches no branch, so no image is
        // loaded and llBottom keeps its layout visibility.
        val position = intent.getBundleExtra(KeyConstants.BUNDLE)?.getSerializable(POSITION)
        binding.rlBack.setOnClickListener {
            finish()
        }

        when (position) {
            1 -> {
                binding.ivLarge.setImage(ImageSource.asset("icon_order_service.jpg"))
                // Each branch pairs SCALE_TYPE_START, minScale 1.0 and disabled zoom, so the image
                // stays at a fixed start-aligned scale and can only be panned.
                binding.ivLarge.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
                binding.ivLarge.minScale = 1.0f
                binding.ivLarge.setZoomEnabled(false)
                binding.llBottom.visibility = View.VISIBLE
                binding.tvEnter.text = "点击申请"
                // This is an object expression rather than a lambda, so the activity must be named
                // as this@LargeImgActivity inside it.
                binding.tvEnter.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (islogin(true)) {
                            // The stored CERTIFICATE level picks the route: 3 opens
                            // OrderApplyActivity, 1 offers ApplyActivity after confirmation, and
                            // every other value, including the default 0 when nothing is stored,
                            // shows the review-pending message.
                            if (SPStaticUtils.getInt(KeyConstants.CERTIFICATE, 0) == 3) {
                                OrderApplyActivity.start(this@LargeImgActivity)
                            } else if (SPStaticUtils.getInt(KeyConstants.CERTIFICATE, 0) == 1) { //没有认证
                                DialogManager.showMsgDialog(
                                    this@LargeImgActivity,
                                    "当前账户未进行企业认证，是否前往认证"
                                ) {
                                    ApplyActivity.start(this@LargeImgActivity)
                                }
                            } else { //认证审核中
                                showMsgDialog("当前账户企业认证审核中，请稍后再来")
                            }
                        }
                    }
                })
            }
            2 -> {
                binding.ivLarge.setImage(ImageSource.asset("icon_gy.jpg"))
                binding.ivLarge.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
                binding.ivLarge.minScale = 1.0f
                binding.ivLarge.setZoomEnabled(false)
                binding.llBottom.visibility = View.VISIBLE
                binding.tvEnter.text = "申请入驻"
                // Branches 2, 4 and 5 build the same button apart from this background drawable.
                binding.tvEnter.setBackgroundResource(R.drawable.bg_yellow_corner)

                binding.tvEnter.setOnClickListener {

                    if (islogin(true)) {
                        ApplyActivity.start(this)
                    }
                }
            }
            3 -> {
                binding.ivLarge.setImage(ImageSource.asset("icon_qg_center.jpg"))
                binding.ivLarge.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
                binding.ivLarge.minScale = 1.0f
                binding.ivLarge.setZoomEnabled(false)
                // In the image-only case the bottom bar is removed from layout and tvEnter gets no
                // listener.
                binding.llBottom.visibility = View.GONE
            }
            4 -> {
                binding.ivLarge.setImage(ImageSource.asset("icon_log.jpg"))
                binding.ivLarge.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
                binding.ivLarge.minScale = 1.0f
                binding.ivLarge.setZoomEnabled(false)
                binding.llBottom.visibility = View.VISIBLE
                binding.tvEnter.text = "申请入驻"
                binding.tvEnter.setBackgroundResource(R.drawable.bg_yellow2_corner)

                binding.tvEnter.setOnClickListener {
                    if (islogin(true)) {
                        ApplyActivity.start(this)
                    }
                }
            }
            5 -> {
                binding.ivLarge.setImage(ImageSource.asset("icon_warehouse.jpg"))
                binding.ivLarge.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
                binding.ivLarge.minScale = 1.0f
                binding.ivLarge.setZoomEnabled(false)
                binding.llBottom.visibility = View.VISIBLE
                binding.tvEnter.text = "申请入驻"
                binding.tvEnter.setBackgroundResource(R.drawable.bg_yellow2_corner)

                binding.tvEnter.setOnClickListener {
                    if (islogin(true)) {
                        ApplyActivity.start(this)
                    }
                }
            }
        }
    }

    override fun loadData() {
    }

    override fun requestData() {
    }

    companion object {
        const val POSITION = "position"
        /**
         * For example, start(context, 2) stores a boxed 2 under POSITION inside a bundle kept
         * under KeyConstants.BUNDLE, and initView then shows icon_gy.jpg with the apply button.
         */
        fun start(context: Context, position: Int) {
            val bundle = Bundle()
            bundle.putSerializable(POSITION, position)
            val intent = Intent(context, LargeImgActivity::class.java)
            intent.putExtra(KeyConstants.BUNDLE, bundle)
            context.startActivity(intent)
        }
    }

}
