/*
 * Shows one document, either as a PDF downloaded into app-private storage or as a zoomable image
 * loaded straight from a URL. onCreate reads the arguments stored by newInstance. onViewCreated
 * builds the PdfFiles folder path, creates the folder and prepares the progress dialog, then picks
 * a branch by type. For a PDF, startDownloading fetches docLink into folder/fileName with
 * PRDownloader, and its listeners show and dismiss the shared dialog. On completion, openPdfToView
 * loads the file from completePdfPath into the PDFView. onDestroyView cancels the download by the
 * id startDownloading stored.
 */
package com.almevio.app.Fragments;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almevio.app.R;
import com.almevio.app.base.BaseFragment;
import com.almevio.app.base.HomeBaseFragment;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.github.piasy.biv.view.BigImageView;

import java.io.File;

public class ShowPdfFragment extends HomeBaseFragment {

    /**
     * Argument keys shared by newInstance and onCreate. The value under docTypeKey is the type
     * compared with "pdf", and the value under docLinkKey is the URL used both for the download
     * and for the image.
     */
    private static final String pdfUrlKey = "pdfUrl";
    private static final String pdfNameKey = "pdfName";
    private static final String docTypeKey = "docLink";
    private static final String docLinkKey = "link";
    public static final String TAG = "4543543534";
    /**
     * Empty until onViewCreated sets it to the app's files dir plus PdfFiles. createFolder, the
     * download target and completePdfPath all build on it.
     */
    String folderFilePath = "";
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.mBigImage)
    BigImageView mBigImage;
    @BindView(R.id.cardPdf)
    CardView cardPdf;

    /**
     * Holds the pdfUrl argument at first. For PDFs, onViewCreated overwrites it with docLink, and
     * startDownloading uses it as the download URL.
     */
    private String filePath;
    private String fileName;
    /**
     * Set in checkFileAlreadyExists to the folder plus fileName. It must match the folder and name
     * given to PRDownloader, or openPdfToView finds no file.
     */
    private String completePdfPath;
    private String type;
    private String docLink;
    private ProgressDialog progressDialog;

    /**
     * Toolbar showing the document name with a back button and no menu: the menu resource is 0 and
     * hasMenu is false.
     */
    private BaseFragment.ToolbarMenuHandler toolbarMenuHandler = new BaseFragment.ToolbarMenuHandler() {

        @Override
        public String getToolbarTitle() {
            return fileName;
        }

        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public int getToolbarId() {
            return R.id.toolbar;
        }

        @Override
        public boolean hasBackButton() {
            return true;
        }

        @Override
        public boolean hasMenu() {
            return false;
        }

        @Override
        public boolean hasToolbar() {
            return true;
        }
    };

    public ShowPdfFragment() {
        // Required empty public constructor
    }


    /**
     * The four values go into the argument Bundle, so a fragment recreated by the system gets the
     * same data back in onCreate.
     */
    public static ShowPdfFragment newInstance(String pdfName, String pdfUrl, String type, String link) {
        ShowPdfFragment fragment = new ShowPdfFragment();
        Bundle args = new Bundle();
        args.putString(pdfNameKey, pdfName);
        args.putString(pdfUrlKey, pdfUrl);
        args.putString(docTypeKey, type);
        args.putString(docLinkKey, link);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the image loader with Glide before onViewCreated can call mBigImage.showImage.
        BigImageViewer.initialize(GlideImageLoader.with(getActivity()));

        // Without arguments, all four fields stay null.
        if (getArguments() != null) {
            filePath = getArguments().getString(pdfUrlKey);
            fileName = getArguments().getString(pdfNameKey);
            type = getArguments().getString(docTypeKey);
            docLink = getArguments().getString(docLinkKey);

        }
    }

    @Override
    public ToolbarMenuHandler getToolbarMenuHandler() {
        return toolbarMenuHandler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // For example, a files dir of <filesDir> gives <filesDir>/PdfFiles.
        folderFilePath = getActivity().getFilesDir().getAbsolutePath() + File.separator + "PdfFiles";
        // The order matters. The folder path must be set before createFolder runs and before
        // checkFileAlreadyExists builds completePdfPath. initDialog must run before the download
        // listeners use progressDialog.
        createFolder();
        initDialog();
        // The comparison ignores case, so "PDF" or "Pdf" also take this branch. Any other type
        // shows the link as an image.
        if (type.equalsIgnoreCase("pdf")) {
            cardPdf.setVisibility(View.VISIBLE);
            mBigImage.setVisibility(View.GONE);
            // The download URL is the document link; it replaces the web link read in onCreate.
            filePath = docLink;
            checkFileAlreadyExists();
        } else {
            cardPdf.setVisibility(View.GONE);
            mBigImage.setVisibility(View.VISIBLE);
            // A link that is not a valid URL leaves the image view visible but empty.
            if (URLUtil.isValidUrl(docLink)) {
                mBigImage.showImage(Uri.parse(docLink));
            }
        }
    }

    private void createFolder() {
        // mkdir creates only the last directory level, PdfFiles, inside the files dir.
        File folder = new File(folderFilePath);
        if (!folder.exists())
            folder.mkdir();
    }

    private void initDialog() {
        // Not cancelable, so the user cannot close it while a download runs. The download
        // listeners and onDestroyView dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Lade Daten...");
        progressDialog.setCancelable(false);
    }

    /**
     * Id returned by PRDownloader for the current download. It stays 0 if no download was started,
     * and onDestroyView cancels by it.
     */
    private int downloadId;

    private void checkFileAlreadyExists() {
        // For example, folder <filesDir>/PdfFiles and fileName report.pdf give
        // <filesDir>/PdfFiles/report.pdf, the same file the download writes.
        completePdfPath = folderFilePath + File.separator + fileName;
        Log.d("complete_pdf_file_path", "" + completePdfPath);
        File file = new File(completePdfPath);
        // The file is downloaded again even if it already exists
        if (file.exists()) {
            startDownloading();
        } else startDownloading();
    }

    private void startDownloading() {
        // Downloads filePath into folderFilePath under fileName. Start or resume shows the dialog;
        // pause, cancel, completion and error dismiss it. Only completion goes on to open the PDF.
        downloadId = PRDownloader.download(filePath, folderFilePath, fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        progressDialog.show();
                        Log.d("pdf_file_status", "onStartOrResume");
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        progressDialog.dismiss();
                        Log.d("pdf_file_status", "onPause");
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        progressDialog.dismiss();
                        Log.d("pdf_file_status", "onCancel");
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.d("pdf_file_status", "onDownloadComplete");
                        progressDialog.dismiss();
                        // Runs after the dialog is closed, once the file is on disk at
                        // completePdfPath.
                        openPdfToView();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // On failure nothing is loaded, and the PDF card stays empty.
                        progressDialog.dismiss();
                        Log.d("pdf_file_status", "onError");
                    }
                });
    }

    /**
     * Leaving the screen stops a running download and closes its dialog; coming back starts it
     * again.
     */
    @Override
    public void onDestroyView() {
        PRDownloader.cancel(downloadId);
        // The null check covers a view torn down before initDialog ran.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    private void openPdfToView() {
        File file = new File(completePdfPath);
        // A missing file shows nothing. Otherwise the PDF opens at the first page, with
        // annotations rendered and a spacing of 10 between pages.
        if (file.exists())
            pdfView.fromFile(new File(completePdfPath)).defaultPage(0)
                    .enableAnnotationRendering(true).spacing(10)
                    .onPageError(new OnPageErrorListener() {
                        @Override
                        public void onPageError(int i, Throwable throwable) {

                        }
                    }).load();
    }

    /**
     * Returns the resource id of the layout to be shown.
     *
     * @return resource id of the layout xml.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_show_pdf;
    }
}
