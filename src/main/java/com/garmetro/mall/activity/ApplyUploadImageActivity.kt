/*
 * Collects nine document photos for an enterprise certification or entry application, uploads each
 * one to object storage and then submits the whole application. start packs an UpdateMember into
 * the intent, and initView reads it back into requestData and wires one click handler per document
 * tile. requestData fetches an upload policy into response, which uploadPhoto needs before any
 * file can be sent. Each tile runs takePhoto, then uploadPhoto, then writes the returned remote
 * URL into its own attachmentVo field and shows a preview. The Next button submits only when all
 * nine URLs are non-empty, through saveAuth or saveEntry depending on Util.isUserType().
 */
package com.garmetro.mall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.GsonUtils
import com.github.belvirel.rxhttp.RxHttp
import com.garmetro.mall.R
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.BaseModel
import com.garmetro.mall.bean.bus.SaveAuthClosePage
import com.garmetro.mall.bean.cos.TXCosItem
import com.garmetro.mall.bean.member.UpdateMember
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityApplyUploadImageBinding
import com.garmetro.mall.net.HttpApi
import com.garmetro.mall.net.UserHttpCallback
import com.garmetro.mall.net.retrofit.ArrayApi
import com.garmetro.mall.utils.GlideEngine
import com.garmetro.mall.utils.ImageUtil
import com.garmetro.mall.utils.TXCosHelper
import com.garmetro.mall.utils.ToastUtil
import com.garmetro.mall.utils.Util
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.obnovia.retrofit.AndroidLifecycle
import com.obnovia.retrofit.Call
import com.obnovia.retrofit.DefaultCallback
import com.obnovia.retrofit.HttpError
import com.obnovia.retrofit.RetrofitFactory
import java.io.File
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

/**
 * getLayoutId returns the constructor's layoutId; since its only parameter has a default, Kotlin
 * also emits a no-argument constructor, so the activity can be created without arguments.
 */
class ApplyUploadImageActivity(private val layoutId: Int = R.layout.activity_apply_upload_image): BaseBindingActivity<ActivityApplyUploadImageBinding>() {

    /**
     * Filled in initView from the intent; each successful upload writes a URL into its
     * attachmentVo, and saveAuth or saveEntry sends the whole object as a JSON body.
     */
    lateinit var requestData: UpdateMember
    /**
     * FileProvider authority handed to EasyPhotos in takePhoto, for photos taken with the album's
     * camera option.
     */
    val mFileProviderAuthority = "com.garmetro.mall.fileprovider"
    /**
     * Set only when the policy request succeeds, and read by uploadPhoto; uploading before that
     * reports a failure to the upload listener.
     */
    lateinit var response: TXCosItem

    companion object {
        private const val UPDATE_MEMBER = "update_member"
        /**
         * The member goes into a Bundle under UPDATE_MEMBER, and that Bundle is nested in the
         * intent under KeyConstants.BUNDLE; initView reads it back through the same two keys, so a
         * change to either key must be made in both places.
         */
        fun start(context: Context, updateMember: UpdateMember) {
            val bundle= Bundle()
            bundle.putSerializable(UPDATE_MEMBER, updateMember)
            val intent = Intent(context, ApplyUploadImageActivity::class.java)
            intent.putExtra(KeyConstants.BUNDLE, bundle)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Fetches the upload policy; the progress dialog opens in onStart and closes on success or
     * failure, and a failed request only shows an error, leaving response unset.
     */
    override fun requestData() {
        RxHttp.getInstance().get(this)
            .url("https://api.example/api/mall/base/cos/policy")
            .params(null)
            .tag(this)
            .enqueue(HttpApi.simpleHttpCallback(object : UserHttpCallback<TXCosItem>() {
                override fun onStart() {
                    super.onStart()
                    showProgressDialog()
                }

                override fun onSuccess(result: TXCosItem?) {
                    hideProgressDialog()
                    // A null result leaves response unset, so any later upload is reported as
                    // failed.
                    if (result != null) response = result
                }

                override fun onFailure(code: Int, msg: String?) {
                    hideProgressDialog()
                    ToastUtil.showErrorMsg(code, msg)
                }

            }))
    }

    /**
     * Has no work; the only remote load for this screen is the policy request in requestData.
     */
    override fun loadData() {

    }

    override fun initView() {
        val bundle = intent.getBundleExtra(KeyConstants.BUNDLE)
        // The cast to a non-null UpdateMember throws if the bundle or its entry is missing, so
        // this screen must be opened with the member present, as start does.
        requestData = bundle?.getSerializable(UPDATE_MEMBER) as UpdateMember

        // Uses the same Util.isUserType() check that later chooses between saveAuth and saveEntry,
        // so the title matches the request that will be sent.
        binding.titleBar.tvTitlebar.text = if (Util.isUserType()) "企业认证" else "企业入驻"
        binding.titleBar.rlBack.setOnClickListener { finish() }
        // Submission gate: each of the nine attachment URLs must differ from the empty string. For
        // example, with eight documents uploaded and the legal representative certificate missing,
        // isEnough ends false, a toast is shown and no request goes out.
        binding.tvNext.setOnClickListener {
            var isEnough = true
            if (requestData.attachmentVo.businessLicense == "") isEnough = false
            if (requestData.attachmentVo.powerOfAttorney == "") isEnough = false
            if (requestData.attachmentVo.idCardFront == "") isEnough = false
            if (requestData.attachmentVo.idCardObverse == "") isEnough = false
            if (requestData.attachmentVo.idCardHandHeld == "") isEnough = false
            if (requestData.attachmentVo.legalIdCardFront == "") isEnough = false
            if (requestData.attachmentVo.legalIdCardObverse == "") isEnough = false
            if (requestData.attachmentVo.legalIdCardHandHeld == "") isEnough = false
            if (requestData.attachmentVo.certificateOfLegalRepresentative == "") isEnough = false

            if (!isEnough) {
                ToastUtil.showToast("请补齐资料再提交")
            } else {
                // User type goes to the certification endpoint; any other account goes to the
                // entry endpoint. Both send the same requestData.
                if (Util.isUserType()) {
                    saveAuth()
                } else {
                    saveEntry()
                }
            }
        }
        // Every tile follows this pattern: pick a photo, upload it, then show the preview, hide
        // the placeholder layout and store the URL in the matching attachmentVo field. Picking
        // again for the same tile overwrites the earlier URL.
        binding.rlBusinessLicense.setOnClickListener {
            takePhoto(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    // A null selection does nothing; only the first photo of the result is
                    // uploaded.
                    photos?.let {
                        uploadPhoto(it[0].path, object : TXCosHelper.UploadListener {
                            override fun onSuccess(remoteUrl: String, domain: String?) {
                                // The preview load, the visibility change and the field write are
                                // posted to the UI thread, so they run there whichever thread the
                                // upload listener is called on.
                                runOnUiThread {
                                    ImageUtil.loadImageToRoundCorner(this@ApplyUploadImageActivity, remoteUrl, binding.ivBusinessLicense)
                                    binding.llBusinessLicense.visibility = View.GONE
                                    requestData.attachmentVo.businessLicense = remoteUrl
                                }
                            }

                            // On failure the field keeps its previous value, so a tile that never
                            // uploaded keeps blocking Next; a null message shows no toast.
                            override fun onFailed(errorMsg: String?) {
                                errorMsg?.let { ToastUtil.showToast(it) }
                            }
                        })
                    }
                }
            })
        }
        // Same flow as the business licence tile, storing the URL in powerOfAttorney.
        binding.rlPowerOfAttorney.setOnClickListener {
            takePhoto(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    photos?.let {
                        uploadPhoto(it[0].path, object : TXCosHelper.UploadListener {
                            override fun onSuccess(remoteUrl: String, domain: String?) {
                                runOnUiThread {
                                    ImageUtil.loadImageToRoundCorner(this@ApplyUploadImageActivity, remoteUrl, binding.ivPowerOfAttorney)
                                    binding.llPowerOfAttorney.visibility = View.GONE
                                    requestData.attachmentVo.powerOfAttorney = remoteUrl
                                }
                            }

                            override fun onFailed(errorMsg: String?) {
                                errorMsg?.let { ToastUtil.showToast(it) }
                            }
                        })
                    }
                }
            })
        }
        // Same flow, storing the URL in idCardFront.
        binding.rlIdCardFront.setOnClickListener {
            takePhoto(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    photos?.let {
                        uploadPhoto(it[0].path, object : TXCosHelper.UploadListener {
                            override fun onSuccess(remoteUrl: String, domain: String?) {
                                runOnUiThread {
                                    ImageUtil.loadImageToRoundCorner(this@ApplyUploadImageActivity, remoteUrl, binding.ivIdCardFront)
                                    binding.llIdCardFront.visibility = View.GONE
                                    requestData.attachmentVo.idCardFront = remoteUrl
                                }
                            }

                            override fun onFailed(errorMsg: String?) {
                                errorMsg?.let { ToastUtil.showToast(it) }
                            }
                        })
                    }
                }
            })
        }
        // Same flow, storing the URL in idCardObverse.
        binding.rlIdCardObverse.setOnClickListener {
            takePhoto(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    photos?.let {
                        uploadPhoto(it[0].path, object : TXCosHelper.UploadListener {
                            override fun onSuccess(remoteUrl: String, domain: String?) {
                                runOnUiThread {
                                    ImageUtil.loadImageToRoundCorner(this@ApplyUploadImageActivity, remoteUrl, binding.ivIdCardObverse)
                                    binding.llIdCardObverse.visibility = View.GONE
                                    requestData.attachmentVo.idCardObverse = remoteUrl
                                }
                            }

                            override fun onFailed(errorMsg: String?) {
                                errorMsg?.let { ToastUtil.showToast(it) }
                            }
                        })
                    }
                }
            })
        }
        // Same flow, storing the URL in idCardHandHeld.
        binding.rlIdCardHandHeld.setOnClickListener {
            takePhoto(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    photos?.let {
                        uploadPhoto(it[0].path, object : TXCosHelper.UploadListener {
                            override fun onSuccess(remoteUrl: String, domain: String?) {
                                runOnUiThread {
                                    ImageUtil.loadImageToRoundCorner(this@ApplyUploadImageActivity, remoteUrl, binding.ivIdCardHandHeld)
                                    binding.llIdCardHandHeld.visibility = View.GONE
                                    requestData.attachmentVo.idCardHandHeld = remoteUrl
                                }
                            }

                            override fun onFailed(errorMsg: String?) {
                                errorMsg?.let { ToastUtil.showToast(it) }
                            }
                        })
                    }
                }
            })
        }
        // Same flow for the legal representative's card front, stored in legalIdCardFront.
        binding.rlLegalIdCardFront.setOnClickListener {
            takePhoto(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    photos?.let {
                        uploadPhoto(it[0].path, object : TXCosHelper.UploadListener {
                            override fun onSuccess(remoteUrl: String, domain: String?) {
                                runOnUiThread {
                                    ImageUtil.loadImageToRoundCorner(this@ApplyUploadImageActivity, remoteUrl, binding.ivLegalIdCardFront)
                                    binding.llLegalIdCardFront.visibility = View.GONE
                                    requestData.attachmentVo.legalIdCardFront = remoteUrl
                                }
                            }

                            override fun onFailed(errorMsg: String?) {
                                errorMsg?.let { ToastUtil.showToast(it) }
                            }
                        })
                    }
                }
            })
        }
        // Same flow, storing the URL in legalIdCardObverse.
        binding.rlLegalIdCardObverse.setOnClickListener {
            takePhoto(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    photos?.let {
                        uploadPhoto(it[0].path, object : TXCosHelper.UploadListener {
                            override fun onSuccess(remoteUrl: String, domain: String?) {
                                runOnUiThread {
                                    ImageUtil.loadImageToRoundCorner(this@ApplyUploadImageActivity, remoteUrl, binding.ivLegalIdCardObverse)
                                    binding.llLegalIdCardObverse.visibility = View.GONE
                                    requestData.attachmentVo.legalIdCardObverse = remoteUrl
                                }
                            }

                            override fun onFailed(errorMsg: String?) {
                                errorMsg?.let { ToastUtil.showToast(it) }
                            }
                        })
                    }
                }
            })
        }
        // Same flow, storing the URL in legalIdCardHandHeld.
        binding.rlLegalIdCardHandHeld.setOnClickListener {
            takePhoto(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    photos?.let {
                        uploadPhoto(it[0].path, object : TXCosHelper.UploadListener {
                            override fun onSuccess(remoteUrl: String, domain: String?) {
                                runOnUiThread {
                                    ImageUtil.loadImageToRoundCorner(this@ApplyUploadImageActivity, remoteUrl, binding.ivLegalIdCardHandHeld)
                                    binding.llLegalIdCardHandHeld.visibility = View.GONE
                                    requestData.attachmentVo.legalIdCardHandHeld = remoteUrl
                                }
                            }

                            override fun onFailed(errorMsg: String?) {
                                errorMsg?.let { ToastUtil.showToast(it) }
                            }
                        })
                    }
                }
            })
        }
        // Last tile, storing the URL in certificateOfLegalRepresentative, the ninth field checked
        // by the Next button.
        binding.rlCertificateOfLegalRepresentative.setOnClickListener {
            takePhoto(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    photos?.let {
                        uploadPhoto(it[0].path, object : TXCosHelper.UploadListener {
                            override fun onSuccess(remoteUrl: String, domain: String?) {
                                runOnUiThread {
                                    ImageUtil.loadImageToRoundCorner(this@ApplyUploadImageActivity, remoteUrl, binding.ivCertificateOfLegalRepresentative)
                                    binding.llCertificateOfLegalRepresentative.visibility = View.GONE
                                    requestData.attachmentVo.certificateOfLegalRepresentative = remoteUrl
                                }
                            }

                            override fun onFailed(errorMsg: String?) {
                                errorMsg?.let { ToastUtil.showToast(it) }
                            }
                        })
                    }
                }
            })
        }
    }

    /**
     * 保存认证
     */
    private fun saveAuth() {
        // The entire requestData, including the collected attachment URLs, is serialized with Gson
        // and sent with the media type from KeyConstants.MEDIA_TYPE.
        val requestBody = GsonUtils.toJson(requestData).toRequestBody(KeyConstants.MEDIA_TYPE.toMediaType())
        val httpService = RetrofitFactory.create(ArrayApi::class.java)
        // The call is bound to this activity's ON_DESTROY event through the lifecycle provider
        // before it is enqueued.
        httpService.memberCertification(requestBody)
            .bindToLifecycle(AndroidLifecycle.createLifecycleProvider(this), Lifecycle.Event.ON_DESTROY)
            .enqueue(object : DefaultCallback<BaseModel>() {
                override fun onStart(call: Call<BaseModel>?) {
                    showProgressDialog()
                }

                override fun onError(call: Call<BaseModel>?, error: HttpError?) {
                    hideProgressDialog()
                    // On error the dialog closes and the message is shown; requestData is kept, so
                    // tapping Next again resends the same data.
                    ToastUtil.showErrorMsg(msg = error?.message)
                }

                override fun onSuccess(call: Call<BaseModel>?, t: BaseModel?) {
                    hideProgressDialog()
                    ToastUtil.showToast("已提交认证，请等待审核")
                    // Posted as a sticky event so that subscribers registering after this point
                    // still receive it; the screen then finishes.
                    EventBus.getDefault().postSticky(SaveAuthClosePage())
                    finish()
                }
            })
    }

    /**
     * 保存入驻
     */
    private fun saveEntry() {
        val requestBody = GsonUtils.toJson(requestData).toRequestBody(KeyConstants.MEDIA_TYPE.toMediaType())
        val httpService = RetrofitFactory.create(ArrayApi::class.java)
        // Same request shape as saveAuth but sent to the entry endpoint, with its own success
        // message.
        httpService.memberEntry(requestBody)
            .bindToLifecycle(AndroidLifecycle.createLifecycleProvider(this), Lifecycle.Event.ON_DESTROY)
            .enqueue(object : DefaultCallback<BaseModel>() {
                override fun onStart(call: Call<BaseModel>?) {
                    showProgressDialog()
                }

                override fun onError(call: Call<BaseModel>?, error: HttpError?) {
                    hideProgressDialog()
                    // Error handling matches saveAuth: the dialog closes, the message is shown and
                    // the data stays for a retry.
                    ToastUtil.showErrorMsg(msg = error?.message)
                }

                override fun onSuccess(call: Call<BaseModel>?, t: BaseModel?) {
                    hideProgressDialog()
                    ToastUtil.showToast("已提交入驻申请，请等待审核")
                    // Uses the same SaveAuthClosePage sticky event as saveAuth, so listeners react
                    // the same way to either kind of submission.
                    EventBus.getDefault().postSticky(SaveAuthClosePage())
                    finish()
                }
            })
    }

    /**
     * 上传图片
     */
    fun uploadPhoto(path: String, listener: TXCosHelper.UploadListener) {
        // Without a policy from requestData no upload is attempted; the listener gets a failure
        // message at once and the tile's field stays empty.
        if (!::response.isInitialized) {
            listener.onFailed("获取上传凭证失败，请重新进入本页")
            return
        }
        val file = File(path)
        // The object name is a random UUID with its four hyphens removed, giving 32 hex characters
        // plus ".jpg", whatever the picked file's real format is; a random name keeps repeated
        // uploads from reusing a name.
        val cosName = "${UUID.randomUUID()}".replace("-", "") + ".jpg"
        // The fetched policy is handed to TXCosHelper together with the listener, whose onSuccess
        // or onFailed then reports the result back to the tile.
        TXCosHelper.uploadFile(this, file, cosName, listener, response)
    }

    /**
     * 拍照
     */
    fun takePhoto(listener: SelectCallback) {
        // Opens the album with the camera option enabled and the shared Glide image engine; the
        // selection comes back through the given SelectCallback.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
            .setFileProviderAuthority(mFileProviderAuthority)
            .start(listener)

    }
}
